/*
 * Binds the fourteen child views of the activity_program_details layout, whose root is a
 * LinearLayout, to typed final fields. Either inflate overload inflates the layout without
 * attaching it, optionally adds it to a parent, and calls bind. bind resolves each ID in a fixed
 * order and stops at the first missing one with a NullPointerException naming it; otherwise it
 * builds the instance through the private constructor. getRoot returns the root, and the fields
 * never change after construction.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

import me.relex.circleindicator.CircleIndicator2;

public final class ActivityProgramDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buyNow;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final RecyclerView durationRe;

  /**
   * The product-details binding also has a field htmlWeb, but each bind searches only under the
   * root it is given. This binding never picks up a view from another inflated layout with the
   * same ID.
   */
  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final ImageView image;

  /**
   * Typed as the circle-indicator library's CircleIndicator2, so the view under indicator1 must be
   * of that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleIndicator2 indicator1;

  @NonNull
  public final TextView knowMore;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView testimonialRe;

  @NonNull
  public final LinearLayout testimonialsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming all fourteen views exist; the constructor assigns them
   * without further checks.
   */
  private ActivityProgramDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button buyNow, @NonNull CardView card,
      @NonNull LinearLayout durationLayout, @NonNull RecyclerView durationRe,
      @NonNull WebView htmlWeb, @NonNull ImageView image, @NonNull CircleIndicator2 indicator1,
      @NonNull TextView knowMore, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView testimonialRe, @NonNull LinearLayout testimonialsLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buyNow = buyNow;
    this.card = card;
    this.durationLayout = durationLayout;
    this.durationRe = durationRe;
    this.htmlWeb = htmlWeb;
    this.image = image;
    this.indicator1 = indicator1;
    this.knowMore = knowMore;
    this.scrollView = scrollView;
    this.testimonialRe = testimonialRe;
    this.testimonialsLayout = testimonialsLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as bind received it, narrowed to LinearLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML layout params of the root are dropped and the caller must
    // attach the root with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is the layout's own root, not the
    // parent. That matters because bind casts it to LinearLayout and searches beneath it.
    View root = inflater.inflate(R.layout.activity_program_details, parent, false);
    // Attaching needs a non-null parent; a true flag with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a LinearLayout and must contain all fourteen IDs beneath it. A missing
   * ID throws NullPointerException, and a wrong root type throws ClassCastException at the final
   * cast.
   */
  @NonNull
  public static ActivityProgramDetailsBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the first one missing is reported by its ID.
    int id;
    // Each null result breaks out of this labeled block to the error path below, with id left at
    // the ID that failed. Success always leaves through the return at the end of the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buyNow;
      Button buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      // duration_re becomes durationRe and testimonial_re becomes testimonialRe; field names
      // follow the IDs in camel case.
      id = R.id.duration_re;
      RecyclerView durationRe = ViewBindings.findChildViewById(rootView, id);
      if (durationRe == null) {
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

      id = R.id.indicator1;
      CircleIndicator2 indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.knowMore;
      TextView knowMore = ViewBindings.findChildViewById(rootView, id);
      if (knowMore == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.testimonial_re;
      RecyclerView testimonialRe = ViewBindings.findChildViewById(rootView, id);
      if (testimonialRe == null) {
        break missingId;
      }

      id = R.id.testimonialsLayout;
      LinearLayout testimonialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (testimonialsLayout == null) {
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

      // Reached only when none of the fourteen lookups was null, which keeps every field of the
      // instance non-null.
      return new ActivityProgramDetailsBinding((LinearLayout) rootView, appbar, buyNow, card,
          durationLayout, durationRe, htmlWeb, image, indicator1, knowMore, scrollView, testimonialRe,
          testimonialsLayout, title, toolbar);
    }
    // For example, if everything through knowMore is found but scrollView is absent, the message
    // ends in id/scrollView, and testimonial_re through toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
