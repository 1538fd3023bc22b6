/*
 * Holds typed references to the views of the payment_history_item layout so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each required child by id and builds the instance only when all nine are found;
 * otherwise it throws a NullPointerException naming the first id it could not find. Fields are
 * final and set once in the private constructor, so each instance stays tied to one inflated tree.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class PaymentHistoryItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out only through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView extensionId;

  @NonNull
  public final LinearLayout layDuration;

  @NonNull
  public final TextView packageAmountId;

  @NonNull
  public final TextView packageDateId;

  @NonNull
  public final TextView packageDiscountId;

  @NonNull
  public final TextView packageDurationId;

  @NonNull
  public final TextView packageNameId;

  @NonNull
  public final TextView status;

  private PaymentHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull TextView extensionId, @NonNull LinearLayout layDuration,
      @NonNull TextView packageAmountId, @NonNull TextView packageDateId,
      @NonNull TextView packageDiscountId, @NonNull TextView packageDurationId,
      @NonNull TextView packageNameId, @NonNull TextView status) {
    this.rootView = rootView;
    this.details = details;
    this.extensionId = extensionId;
    this.layDuration = layDuration;
    this.packageAmountId = packageAmountId;
    this.packageDateId = packageDateId;
    this.packageDiscountId = packageDiscountId;
    this.packageDurationId = packageDurationId;
    this.packageNameId = packageNameId;
    this.status = status;
  }

  /**
   * Returns the root typed as LinearLayout, which bind has already cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the item's root and bind would search the wrong tree. The parent only supplies layout params
    // that fit it.
    View root = inflater.inflate(R.layout.payment_history_item, parent, false);
    // Passing true requires a non-null parent; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so the earliest missing view is the one reported. For example,
      // with both extension_id and status absent, the message names extension_id.
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.extension_id;
      TextView extensionId = ViewBindings.findChildViewById(rootView, id);
      if (extensionId == null) {
        break missingId;
      }

      id = R.id.layDuration;
      LinearLayout layDuration = ViewBindings.findChildViewById(rootView, id);
      if (layDuration == null) {
        break missingId;
      }

      id = R.id.packageAmount_id;
      TextView packageAmountId = ViewBindings.findChildViewById(rootView, id);
      if (packageAmountId == null) {
        break missingId;
      }

      id = R.id.packageDate_id;
      TextView packageDateId = ViewBindings.findChildViewById(rootView, id);
      if (packageDateId == null) {
        break missingId;
      }

      id = R.id.packageDiscount_id;
      TextView packageDiscountId = ViewBindings.findChildViewById(rootView, id);
      if (packageDiscountId == null) {
        break missingId;
      }

      id = R.id.packageDuration_id;
      TextView packageDurationId = ViewBindings.findChildViewById(rootView, id);
      if (packageDurationId == null) {
        break missingId;
      }

      id = R.id.packageName_id;
      TextView packageNameId = ViewBindings.findChildViewById(rootView, id);
      if (packageNameId == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws ClassCastException
      // here, not the missing-view error.
      return new PaymentHistoryItemBinding((LinearLayout) rootView, details, extensionId,
          layDuration, packageAmountId, packageDateId, packageDiscountId, packageDurationId,
          packageNameId, status);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one.
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
