/*
 * Collects the views of the shop-checkout layout into final fields under a CoordinatorLayout root:
 * TextViews, LinearLayouts, a RecyclerView, a NestedScrollView, an AppCompatImageView, an
 * AppCompatTextView and a toolbar. Callers get an instance from inflate or bind. inflate creates
 * the view tree, and bind walks the children in a fixed order, passing them to the private
 * constructor only if none is missing. The first absent child stops the walk and surfaces as a
 * NullPointerException carrying its resource name. Several resource ids are snake_case while their
 * fields are camelCase, so field names and the names in error messages differ.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityShopCheckoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addressDesc;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView amountInitial;

  @NonNull
  public final TextView amountTotal;

  @NonNull
  public final LinearLayout applyReferLayout;

  /**
   * Held as a NestedScrollView; a bottom_sheet element of another type fails the implicit cast in
   * bind with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final LinearLayout couponDiscountLayout;

  @NonNull
  public final LinearLayout layPackaging;

  @NonNull
  public final TextView offerDiscount;

  @NonNull
  public final LinearLayout offerDiscountLayout;

  /**
   * openCoupons is the only AppCompatImageView in this binding; the layout element must be that
   * class or a subclass for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final AppCompatImageView openCoupons;

  @NonNull
  public final TextView packagingAmount;

  @NonNull
  public final TextView parafitLabel;

  /**
   * payNow is typed AppCompatTextView, narrower than the TextView fields, so bind requires that
   * class or a subclass for this id.
   */
  @NonNull
  public final AppCompatTextView payNow;

  @NonNull
  public final TextView product;

  @NonNull
  public final RecyclerView productsRe;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView removeCoupon;

  @NonNull
  public final TextView shipping;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final LinearLayout taxLay;

  @NonNull
  public final TextView taxPercent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView total;

  /**
   * Each parameter is assigned once to a final field; since only bind calls this constructor, all
   * fields are non-null in any instance.
   */
  private ActivityShopCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addressDesc, @NonNull LinearLayout addressLayout,
      @NonNull TextView addressName, @NonNull TextView amountInitial, @NonNull TextView amountTotal,
      @NonNull LinearLayout applyReferLayout, @NonNull NestedScrollView bottomSheet,
      @NonNull TextView code, @NonNull TextView couponDiscount,
      @NonNull LinearLayout couponDiscountLayout, @NonNull LinearLayout layPackaging,
      @NonNull TextView offerDiscount, @NonNull LinearLayout offerDiscountLayout,
      @NonNull AppCompatImageView openCoupons, @NonNull TextView packagingAmount,
      @NonNull TextView parafitLabel, @NonNull AppCompatTextView payNow, @NonNull TextView product,
      @NonNull RecyclerView productsRe, @NonNull LinearLayout promoLayout,
      @NonNull TextView quantity, @NonNull TextView removeCoupon, @NonNull TextView shipping,
      @NonNull TextView taxLabel, @NonNull LinearLayout taxLay, @NonNull TextView taxPercent,
      @NonNull Toolbar toolbar, @NonNull TextView total) {
    this.rootView = rootView;
    this.addressDesc = addressDesc;
    this.addressLayout = addressLayout;
    this.addressName = addressName;
    this.amountInitial = amountInitial;
    this.amountTotal = amountTotal;
    this.applyReferLayout = applyReferLayout;
    this.bottomSheet = bottomSheet;
    this.code = code;
    this.couponDiscount = couponDiscount;
    this.couponDiscountLayout = couponDiscountLayout;
    this.layPackaging = layPackaging;
    this.offerDiscount = offerDiscount;
    this.offerDiscountLayout = offerDiscountLayout;
    this.openCoupons = openCoupons;
    this.packagingAmount = packagingAmount;
    this.parafitLabel = parafitLabel;
    this.payNow = payNow;
    this.product = product;
    this.productsRe = productsRe;
    this.promoLayout = promoLayout;
    this.quantity = quantity;
    this.removeCoupon = removeCoupon;
    this.shipping = shipping;
    this.taxLabel = taxLabel;
    this.taxLay = taxLay;
    this.taxPercent = taxPercent;
    this.toolbar = toolbar;
    this.total = total;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. addView below then attaches it, and fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopCheckoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The block ends in the return, so control falls out of it only through a break, leaving id
    // set to the lookup that returned null.
    missingId: {
      id = R.id.addressDesc;
      TextView addressDesc = ViewBindings.findChildViewById(rootView, id);
      if (addressDesc == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressName;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      // The resource id is amount_initial while the field is amountInitial, so an error for this
      // view names amount_initial, not the field.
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

      id = R.id.applyReferLayout;
      LinearLayout applyReferLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyReferLayout == null) {
        break missingId;
      }

      // The same naming split applies here: a missing view is reported under a name ending in
      // id/bottom_sheet.
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layPackaging;
      LinearLayout layPackaging = ViewBindings.findChildViewById(rootView, id);
      if (layPackaging == null) {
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

      id = R.id.openCoupons;
      AppCompatImageView openCoupons = ViewBindings.findChildViewById(rootView, id);
      if (openCoupons == null) {
        break missingId;
      }

      id = R.id.packagingAmount;
      TextView packagingAmount = ViewBindings.findChildViewById(rootView, id);
      if (packagingAmount == null) {
        break missingId;
      }

      id = R.id.parafitLabel;
      TextView parafitLabel = ViewBindings.findChildViewById(rootView, id);
      if (parafitLabel == null) {
        break missingId;
      }

      id = R.id.payNow;
      AppCompatTextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // Worked case: a layout without products_re passes the eighteen earlier checks and breaks
      // here with id equal to R.id.products_re. The nine remaining checks, promoLayout through
      // total, are skipped.
      id = R.id.products_re;
      RecyclerView productsRe = ViewBindings.findChildViewById(rootView, id);
      if (productsRe == null) {
        break missingId;
      }

      id = R.id.promoLayout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.removeCoupon;
      TextView removeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (removeCoupon == null) {
        break missingId;
      }

      id = R.id.shipping;
      TextView shipping = ViewBindings.findChildViewById(rootView, id);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.taxLabel;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      // Another snake_case id, tax_lay, sits behind the camelCase field taxLay; search the layout
      // by the id, not the field name.
      id = R.id.tax_lay;
      LinearLayout taxLay = ViewBindings.findChildViewById(rootView, id);
      if (taxLay == null) {
        break missingId;
      }

      id = R.id.taxPercent;
      TextView taxPercent = ViewBindings.findChildViewById(rootView, id);
      if (taxPercent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Cast to CoordinatorLayout; a root of any other type throws ClassCastException here even
      // after all child lookups succeeded.
      return new ActivityShopCheckoutBinding((CoordinatorLayout) rootView, addressDesc,
          addressLayout, addressName, amountInitial, amountTotal, applyReferLayout, bottomSheet,
          code, couponDiscount, couponDiscountLayout, layPackaging, offerDiscount,
          offerDiscountLayout, openCoupons, packagingAmount, parafitLabel, payNow, product,
          productsRe, promoLayout, quantity, removeCoupon, shipping, taxLabel, taxLay, taxPercent,
          toolbar, total);
    }
    // Converts the failed id to its full resource name for the message; the exception type is
    // NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
