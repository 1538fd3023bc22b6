/*
 * Binds the checkout screen's layout to typed, final view fields so callers reach each view
 * without their own id lookups. Callers use inflate, which builds the activity_checkout layout and
 * hands its root to bind, or call bind directly on a root they already have. bind looks up every
 * required id below the root in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first id that was missing. The root
 * must be a CoordinatorLayout, which getRoot later returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, through the private constructor, so in any instance that exists
 * every public field is set once and is non-null.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout, exposed only through getRoot; every field below is a
   * view inside this tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view with the matching id, renamed from ids such as amount_initial
   * to camelCase such as amountInitial, and the fields are ordered alphabetically.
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
  public final LinearLayout checkAgree;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final LinearLayout couponDiscountLayout;

  @NonNull
  public final TextView discountAmount;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout gstInfoLay;

  @NonNull
  public final TextView offerDiscount;

  @NonNull
  public final LinearLayout offerDiscountLayout;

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

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtPlan;

  /**
   * The constructor stores the views without checking them, because the non-null guarantee comes
   * from bind, which calls it only after every lookup has succeeded.
   */
  private ActivityCheckoutBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView amountInitial, @NonNull TextView amountTotal, @NonNull AppBarLayout appbar,
      @NonNull TextView apply, @NonNull LinearLayout applyReferLayout,
      @NonNull NestedScrollView bottomSheet, @NonNull LinearLayout checkAgree, @NonNull EditText code,
      @NonNull TextView couponDiscount, @NonNull LinearLayout couponDiscountLayout,
      @NonNull TextView discountAmount, @NonNull LinearLayout discountLayout, @NonNull TextView error,
      @NonNull LinearLayout gstInfoLay, @NonNull TextView offerDiscount,
      @NonNull LinearLayout offerDiscountLayout, @NonNull TextView payNow,
      @NonNull LinearLayout promoLayout, @NonNull TextView taxLabel, @NonNull TextView taxPercent,
      @NonNull TextView terms, @NonNull Toolbar toolbar, @NonNull TextView txtDuration,
      @NonNull TextView txtPlan) {
    this.rootView = rootView;
    this.agree = agree;
    this.amountInitial = amountInitial;
    this.amountTotal = amountTotal;
    this.appbar = appbar;
    this.apply = apply;
    this.applyReferLayout = applyReferLayout;
    this.bottomSheet = bottomSheet;
    this.checkAgree = checkAgree;
    this.code = code;
    this.couponDiscount = couponDiscount;
    this.couponDiscountLayout = couponDiscountLayout;
    this.discountAmount = discountAmount;
    this.discountLayout = discountLayout;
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
    this.txtPlan = txtPlan;
  }

  /**
   * getRoot returns the same view object that was given to bind, not a new one.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated on its own, so no parent supplies LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root itself rather than the
    // parent; the parent is still passed so that it can supply the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // Attaching is done separately after inflation; if attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the root may
    // already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block replaces nested ifs: each step sets id before its lookup, so a break
    // leaves id naming the view that was not found, and the return at the end is reached only when
    // every lookup succeeds.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported, even when
      // several are absent.
      id = R.id.agree;
      // findChildViewById searches below rootView and returns null when no view has the id; its
      // generic result is cast to the variable's type, so a view of the wrong class throws
      // ClassCastException here instead of being reported as missing.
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

      id = R.id.checkAgree;
      LinearLayout checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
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

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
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

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtPlan;
      TextView txtPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtPlan == null) {
        break missingId;
      }

      // The root is cast only at this point, after all id checks, so a root that is not a
      // CoordinatorLayout throws ClassCastException rather than the missing-view error.
      return new ActivityCheckoutBinding((CoordinatorLayout) rootView, agree, amountInitial,
          amountTotal, appbar, apply, applyReferLayout, bottomSheet, checkAgree, code,
          couponDiscount, couponDiscountLayout, discountAmount, discountLayout, error, gstInfoLay,
          offerDiscount, offerDiscountLayout, payNow, promoLayout, taxLabel, taxPercent, terms,
          toolbar, txtDuration, txtPlan);
    }
    // Example: if agree through checkAgree are found but code is absent, the break leaves id equal
    // to R.id.code, and getResourceName turns it into the package:type/entry form, so the message
    // ends with id/code.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with this exception, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
