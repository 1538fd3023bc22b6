/*
 * Binds the activity_bundle_details layout, whose root is a LinearLayout, to sixteen typed view
 * fields. The static inflate overloads build the hierarchy and hand its root to bind. bind
 * resolves each id in a fixed order and constructs the binding only when every view exists;
 * otherwise it throws, naming the first id that is missing.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBundleDetailsBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot; it is the same object that bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned exactly once, from a lookup bind has already checked for null.
   */
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final AppCompatTextView buyNow;

  @NonNull
  public final CardView card;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout inclusionLay;

  @NonNull
  public final RecyclerView inclusions;

  @NonNull
  public final RecyclerView misc;

  @NonNull
  public final TextView others;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout whatYouGet;

  /**
   * Only bind calls this constructor, after all sixteen lookups have passed, so no argument here
   * is ever null.
   */
  private ActivityBundleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayout buyLayout,
      @NonNull AppCompatTextView buyNow, @NonNull CardView card, @NonNull WebView htmlWeb,
      @NonNull ImageView image, @NonNull LinearLayout inclusionLay,
      @NonNull RecyclerView inclusions, @NonNull RecyclerView misc, @NonNull TextView others,
      @NonNull NestedScrollView scrollView, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull LinearLayout whatYouGet) {
    this.rootView = rootView;
    this.amount = amount;
    this.appbar = appbar;
    this.arrow = arrow;
    this.buyLayout = buyLayout;
    this.buyNow = buyNow;
    this.card = card;
    this.htmlWeb = htmlWeb;
    this.image = image;
    this.inclusionLay = inclusionLay;
    this.inclusions = inclusions;
    this.misc = misc;
    this.others = others;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
    this.whatYouGet = whatYouGet;
  }

  /**
   * Returns the hierarchy's root rather than any child, so callers attach or display the whole
   * layout through this value.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, which leaves the root without parent-derived
   * layout parameters.
   */
  @NonNull
  public static ActivityBundleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBundleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, since attaching inside
    // LayoutInflater would make it return the parent instead of the inflated root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_bundle_details, parent, false);
    // Adds the root to the parent only on request; parent must be non-null when the flag is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBundleDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it holds the id that was not
    // found.
    int id;
    // The first failed lookup breaks out and skips the rest. For example, if amount, appbar and
    // arrow resolve but buyLayout does not, id is R.id.buyLayout when the exception is built.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.buyLayout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.buyNow;
      AppCompatTextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.htmlWeb;
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inclusionLay;
      LinearLayout inclusionLay = ViewBindings.findChildViewById(rootView, id);
      if (inclusionLay == null) {
        break missingId;
      }

      id = R.id.inclusions;
      RecyclerView inclusions = ViewBindings.findChildViewById(rootView, id);
      if (inclusions == null) {
        break missingId;
      }

      id = R.id.misc;
      RecyclerView misc = ViewBindings.findChildViewById(rootView, id);
      if (misc == null) {
        break missingId;
      }

      id = R.id.others;
      TextView others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatYouGet;
      LinearLayout whatYouGet = ViewBindings.findChildViewById(rootView, id);
      if (whatYouGet == null) {
        break missingId;
      }

      // Runs only if no lookup broke out. The cast requires the root to be a LinearLayout; a root
      // of another class causes a ClassCastException here.
      return new ActivityBundleDetailsBinding((LinearLayout) rootView, amount, appbar, arrow,
          buyLayout, buyNow, card, htmlWeb, image, inclusionLay, inclusions, misc, others,
          scrollView, title, toolbar, whatYouGet);
    }
    // Converts the failing id into its full resource name for the message; the error is raised
    // here instead of returning a binding that lacks a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
