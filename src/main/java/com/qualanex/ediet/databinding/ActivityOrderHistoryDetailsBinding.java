/*
 * Gives typed access to the activity_order_history_details layout, rooted at a CoordinatorLayout.
 * It holds a toolbar, text views for order id, status, placement, payment, comment, quantity,
 * product and totals, a delivery container, a details WebView, a productsRe list and a payNow
 * AppCompatTextView. inflate builds the view tree and hands it to bind. bind resolves fifteen ids
 * in a fixed order and calls the private constructor only after all are found, so no field of a
 * built instance is null. The first id that cannot be found ends the search and is reported by
 * name in a NullPointerException.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityOrderHistoryDetailsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; CoordinatorLayout is also the cast target in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout delivery;

  @NonNull
  public final WebView details;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderStatus;

  /**
   * Typed as AppCompatTextView, so the view with id payNow must be that class or a subclass; the
   * generic lookup result is cast to this type when assigned.
   */
  @NonNull
  public final AppCompatTextView payNow;

  @NonNull
  public final TextView paymentLinkText;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView placedOn;

  @NonNull
  public final TextView product;

  @NonNull
  public final RecyclerView productsRe;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private, so instances come only from bind. Its ten TextView parameters are matched by position
   * alone, so the argument order in bind must stay aligned with this list.
   */
  private ActivityOrderHistoryDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView comment, @NonNull LinearLayout delivery, @NonNull WebView details,
      @NonNull TextView orderId, @NonNull TextView orderStatus, @NonNull AppCompatTextView payNow,
      @NonNull TextView paymentLinkText, @NonNull TextView paymentStatus,
      @NonNull TextView placedOn, @NonNull TextView product, @NonNull RecyclerView productsRe,
      @NonNull TextView quantity, @NonNull Toolbar toolbar, @NonNull TextView total,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.comment = comment;
    this.delivery = delivery;
    this.details = details;
    this.orderId = orderId;
    this.orderStatus = orderStatus;
    this.payNow = payNow;
    this.paymentLinkText = paymentLinkText;
    this.paymentStatus = paymentStatus;
    this.placedOn = placedOn;
    this.product = product;
    this.productsRe = productsRe;
    this.quantity = quantity;
    this.toolbar = toolbar;
    this.total = total;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root, which bind needs; addView attaches
    // it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it names the failing view; a layout without
    // totalAmount passes fourteen lookups and then reports totalAmount.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.delivery;
      LinearLayout delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.details;
      WebView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.payNow;
      AppCompatTextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.paymentLinkText;
      TextView paymentLinkText = ViewBindings.findChildViewById(rootView, id);
      if (paymentLinkText == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.placedOn;
      TextView placedOn = ViewBindings.findChildViewById(rootView, id);
      if (placedOn == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // The layout id is products_re; the field and local use the camel-case form productsRe.
      id = R.id.products_re;
      RecyclerView productsRe = ViewBindings.findChildViewById(rootView, id);
      if (productsRe == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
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

      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; a root that is not a CoordinatorLayout
      // fails this cast.
      return new ActivityOrderHistoryDetailsBinding((CoordinatorLayout) rootView, comment, delivery,
          details, orderId, orderStatus, payNow, paymentLinkText, paymentStatus, placedOn, product,
          productsRe, quantity, toolbar, total, totalAmount);
    }
    // getResourceName gives the id's package:type/entry name, so the exception names the missing
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
