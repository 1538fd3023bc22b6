/*
 * Holds typed references to the views of the activity_zoco_meals_checkout layout, whose root is a
 * CoordinatorLayout. An instance comes from inflate, which inflates the layout and passes its root
 * to bind, or from bind called directly on a root view that already exists. bind looks up all 28
 * child views by id in a fixed order and constructs the object only once every lookup succeeds, so
 * each public field is non-null in any instance. The first missing view stops the lookups and
 * raises a NullPointerException naming that id's resource.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityZocoMealsCheckoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind casts the supplied view to
   * CoordinatorLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is assigned once from bind's lookups and is final, so holders can keep
   * the binding and reach the same view objects for as long as the hierarchy lives.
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
  public final AppCompatImageView banner;

  @NonNull
  public final CardView bannerLay;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout checkAgree;

  @NonNull
  public final AppCompatTextView cod;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final LinearLayout couponDiscountLayout;

  @NonNull
  public final TextView discountAmount;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout gstInfoLay;

  @NonNull
  public final TextView offerDiscount;

  @NonNull
  public final LinearLayout offerDiscountLayout;

  @NonNull
  public final AppCompatTextView payNow;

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

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtMeals;

  @NonNull
  public final AppCompatTextView txtPlan;

  /**
   * Private, so bind is the only path to an instance, and bind calls this only after every
   * argument has been found non-null.
   */
  private ActivityZocoMealsCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox agree, @NonNull TextView amountInitial, @NonNull TextView amountTotal,
      @NonNull AppBarLayout appbar, @NonNull TextView apply,
      @NonNull LinearLayout applyReferLayout, @NonNull AppCompatImageView banner,
      @NonNull CardView bannerLay, @NonNull NestedScrollView bottomSheet,
      @NonNull LinearLayout checkAgree, @NonNull AppCompatTextView cod, @NonNull EditText code,
      @NonNull TextView couponDiscount, @NonNull LinearLayout couponDiscountLayout,
      @NonNull TextView discountAmount, @NonNull TextView error, @NonNull LinearLayout gstInfoLay,
      @NonNull TextView offerDiscount, @NonNull LinearLayout offerDiscountLayout,
      @NonNull AppCompatTextView payNow, @NonNull LinearLayout promoLayout,
      @NonNull TextView taxLabel, @NonNull TextView taxPercent, @NonNull TextView terms,
      @NonNull Toolbar toolbar, @NonNull TextView txtDuration, @NonNull TextView txtMeals,
      @NonNull AppCompatTextView txtPlan) {
    this.rootView = rootView;
    this.agree = agree;
    this.amountInitial = amountInitial;
    this.amountTotal = amountTotal;
    this.appbar = appbar;
    this.apply = apply;
    this.applyReferLayout = applyReferLayout;
    this.banner = banner;
    this.bannerLay = bannerLay;
    this.bottomSheet = bottomSheet;
    this.checkAgree = checkAgree;
    this.cod = cod;
    this.code = code;
    this.couponDiscount = couponDiscount;
    this.couponDiscountLayout = couponDiscountLayout;
    this.discountAmount = discountAmount;
    this.error = error;
    this.gstInfoLay = gstInfoLay;
    this.offerDiscount = offerDiscount;
    this.offerDiscountLayout = offerDiscountLayout;
    this.payNow = payNow;
    this.promoLayout = promoLayout;
    this.taxLabel = taxLabel;
    this.taxPercent = taxPercent;
    this.terms = terms;
    this.toolbar = toolbar;
    this.txtDuration = txtDuration;
    this.txtMeals = txtMeals;
    this.txtPlan = txtPlan;
  }

  /**
   * Gives the caller the top view to install, for example as an activity's content view, without
   * it needing the concrete root type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent layout parameters and
   * stays detached.
   */
  @NonNull
  public static ActivityZocoMealsCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZocoMealsCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout
    // parameters for the root while leaving the attaching to the next step.
    View root = inflater.inflate(R.layout.activity_zoco_meals_checkout, parent, false);
    // Attaching here rather than inside inflate means bind always receives the layout's own root;
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one created elsewhere and
   * reused, as long as all 28 ids exist below it.
   */
  @NonNull
  public static ActivityZocoMealsCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The labelled block is the single exit for failed lookups: break jumps past the return to the
    // error code, while success returns from inside the block.
    missingId: {
      // Lookups run in declaration order, so when several views are missing, the one reported is
      // the first in this sequence, agree before amount_initial and so on.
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

      id = R.id.banner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerLay;
      CardView bannerLay = ViewBindings.findChildViewById(rootView, id);
      if (bannerLay == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.checkAgree;
      LinearLayout checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.cod;
      AppCompatTextView cod = ViewBindings.findChildViewById(rootView, id);
      if (cod == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.couponDiscount;
      TextView couponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscount == null) {
        break missingId;
      }

      id = R.id.couponDiscountLayout;
      LinearLayout couponDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountLayout == null) {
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

      id = R.id.offerDiscount;
      TextView offerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (offerDiscount == null) {
        break missingId;
      }

      id = R.id.offerDiscountLayout;
      LinearLayout offerDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerDiscountLayout == null) {
        break missingId;
      }

      id = R.id.pay_now;
      AppCompatTextView payNow = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtMeals;
      TextView txtMeals = ViewBindings.findChildViewById(rootView, id);
      if (txtMeals == null) {
        break missingId;
      }

      id = R.id.txtPlan;
      AppCompatTextView txtPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtPlan == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned a view; the root cast happens here, after the
      // lookups, so a wrong root type shows up only once every child id has been found.
      return new ActivityZocoMealsCheckoutBinding((CoordinatorLayout) rootView, agree, amountInitial,
          amountTotal, appbar, apply, applyReferLayout, banner, bannerLay, bottomSheet,
          checkAgree, cod, code, couponDiscount, couponDiscountLayout, discountAmount, error,
          gstInfoLay, offerDiscount, offerDiscountLayout, payNow, promoLayout, taxLabel, taxPercent,
          terms, toolbar, txtDuration, txtMeals, txtPlan);
    }
    // id still holds the value assigned just before the failed lookup; if agree was found but
    // amount_initial was not, this resolves R.id.amount_initial to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of handing back a binding with a null field, which
    // keeps the non-null guarantee of the public fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
