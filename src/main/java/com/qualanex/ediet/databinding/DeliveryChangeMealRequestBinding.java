/*
 * Binds the delivery_change_meal_request layout to typed fields: text inputs for names and a start
 * and end date, two LinearLayout containers, and cancel and proceed text views. Callers reach bind
 * either through an inflate overload or directly with an existing view. bind checks every child in
 * a fixed order before it constructs the binding. All fields are final and non-null once
 * construction succeeds, so callers can wire listeners without null checks.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DeliveryChangeMealRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final EditText addressName;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText deliveryName;

  @NonNull
  public final EditText endDate;

  @NonNull
  public final LinearLayout multipleLay;

  @NonNull
  public final TextView proceed;

  @NonNull
  public final EditText startDate;

  private DeliveryChangeMealRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLay, @NonNull EditText addressName, @NonNull TextView cancel,
      @NonNull EditText deliveryName, @NonNull EditText endDate,
      @NonNull LinearLayout multipleLay, @NonNull TextView proceed,
      @NonNull EditText startDate) {
    this.rootView = rootView;
    this.addressLay = addressLay;
    this.addressName = addressName;
    this.cancel = cancel;
    this.deliveryName = deliveryName;
    this.endDate = endDate;
    this.multipleLay = multipleLay;
    this.proceed = proceed;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryChangeMealRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryChangeMealRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attach is false makes the inflater apply the parent's layout params to
    // the root without adding it. The separate addView call requires parent to be non-null.
    View root = inflater.inflate(R.layout.delivery_change_meal_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryChangeMealRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical field order: addressLay, addressName, cancel, deliveryName,
      // endDate, multipleLay, proceed, startDate. If both endDate and startDate were absent, only
      // endDate would be named, because the block is left at the first null.
      id = R.id.addressLay;
      LinearLayout addressLay = ViewBindings.findChildViewById(rootView, id);
      if (addressLay == null) {
        break missingId;
      }

      id = R.id.addressName;
      EditText addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.deliveryName;
      EditText deliveryName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryName == null) {
        break missingId;
      }

      id = R.id.endDate;
      EditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.multipleLay;
      LinearLayout multipleLay = ViewBindings.findChildViewById(rootView, id);
      if (multipleLay == null) {
        break missingId;
      }

      id = R.id.proceed;
      TextView proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.startDate;
      EditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // This point is reached only when all eight lookups returned non-null, so every @NonNull
      // field is filled. The root cast still throws ClassCastException if rootView is not a
      // LinearLayout.
      return new DeliveryChangeMealRequestBinding((LinearLayout) rootView, addressLay, addressName,
          cancel, deliveryName, endDate, multipleLay, proceed, startDate);
    }
    // id still names the failed view, because each step assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
