/*
 * Binds the activity_bundle_checkout layout to typed references, so callers get its twenty
 * required views without their own lookups. Callers either use one of the static inflate methods
 * or pass an already inflated view to bind; both paths end in bind. bind looks up every id in a
 * fixed order and calls the private constructor only after all of them are found. If any id is
 * absent it throws instead of returning a partial binding, so every public field of a returned
 * instance is non-null.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBundleCheckoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract hands back the layout's
   * top view, typed as the CoordinatorLayout that bind casts it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public view fields are final and set once in the constructor, so a binding always points
   * into the single hierarchy it was built from; inflating the layout again needs a new instance.
   */
  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView amountInitial;

  @NonNull
  public final TextView amountTotal;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView apply;

  @NonNull
  public final LinearLayout applyReferLayout;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final TextView bundleName;

  @NonNull
  public final LinearLayout checkAgree;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView discountAmount;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout gstInfoLay;

  @NonNull
  public final RecyclerView inclusions;

  @NonNull
  public final TextView payNow;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView taxPercent;

  @NonNull
  public final TextView terms;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, which passes views it has already checked for null; the constructor
   * does no checking of its own and simply stores each argument.
   */
  private ActivityBundleCheckoutBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView amountInitial, @NonNull TextView amountTotal, @NonNull AppBarLayout appbar,
      @NonNull TextView apply, @NonNull LinearLayout applyReferLayout,
      @NonNull NestedScrollView bottomSheet, @NonNull TextView bundleName,
      @NonNull LinearLayout checkAgree, @NonNull EditText code, @NonNull TextView discountAmount,
      @NonNull TextView error, @NonNull LinearLayout gstInfoLay, @NonNull RecyclerView inclusions,
      @NonNull TextView payNow, @NonNull LinearLayout promoLayout, @NonNull TextView taxLabel,
      @NonNull TextView taxPercent, @NonNull TextView terms, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.agree = agree;
    this.amountInitial = amountInitial;
    this.amountTotal = amountTotal;
    this.appbar = appbar;
    this.apply = apply;
    this.applyReferLayout = applyReferLayout;
    this.bottomSheet = bottomSheet;
    this.bundleName = bundleName;
    this.checkAgree = checkAgree;
    this.code = code;
    this.discountAmount = discountAmount;
    this.error = error;
    this.gstInfoLay = gstInfoLay;
    this.inclusions = inclusions;
    this.payNow = payNow;
    this.promoLayout = promoLayout;
    this.taxLabel = taxLabel;
    this.taxPercent = taxPercent;
    this.terms = terms;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view object bind received, so adding it to a window or container shows the
   * hierarchy the public fields point into.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the XML root's layout parameters are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static ActivityBundleCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBundleCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the layout's root, and bind needs that root. The parent is
    // still passed so the root's layout parameters are built for that container type.
    View root = inflater.inflate(R.layout.activity_bundle_checkout, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails here with a
    // NullPointerException, so callers that attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBundleCheckoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labeled block it still
    // names the view that was missing.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if agree and
    // amount_initial are found but amount_total is not, id stays R.id.amount_total and the
    // remaining seventeen views are never searched.
    missingId: {
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.amount_initial;
      TextView amountInitial = ViewBindings.findChildViewById(rootView, id);
      if (amountInitial == null) {
        break missingId;
      }

      id = R.id.amount_total;
      TextView amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.applyReferLayout;
      LinearLayout applyReferLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyReferLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bundleName;
      TextView bundleName = ViewBindings.findChildViewById(rootView, id);
      if (bundleName == null) {
        break missingId;
      }

      id = R.id.check_agree;
      LinearLayout checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.discount_amount;
      TextView discountAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountAmount == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.gst_info_lay;
      LinearLayout gstInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (gstInfoLay == null) {
        break missingId;
      }

      id = R.id.inclusions;
      RecyclerView inclusions = ViewBindings.findChildViewById(rootView, id);
      if (inclusions == null) {
        break missingId;
      }

      id = R.id.pay_now;
      TextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.promoLayout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.taxLabel;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.taxPercent;
      TextView taxPercent = ViewBindings.findChildViewById(rootView, id);
      if (taxPercent == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast assumes the layout's root is a
      // CoordinatorLayout and throws ClassCastException for a root of any other type.
      return new ActivityBundleCheckoutBinding((CoordinatorLayout) rootView, agree, amountInitial,
          amountTotal, appbar, apply, applyReferLayout, bottomSheet, bundleName, checkAgree, code,
          discountAmount, error, gstInfoLay, inclusions, payNow, promoLayout, taxLabel, taxPercent,
          terms, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying that name rather than returning null, so a caller can
    // never hold a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
