/*
 * Binds the delivery_data_list_item layout: a label and a value text view, and a pause container
 * with its own status text. The inflate overloads and a direct bind call all go through the same
 * id lookups, in a fixed order. bind either returns a binding with all four children set or
 * throws, naming the first child it could not find.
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

public final class DeliveryDataListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final TextView pauseStatus;

  @NonNull
  public final TextView value;

  private DeliveryDataListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout pauseLayout, @NonNull TextView pauseStatus, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.pauseLayout = pauseLayout;
    this.pauseStatus = pauseStatus;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. When attachToParent is true, the view is added
    // here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.delivery_data_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDataListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // pauseLayout and pauseStatus are looked up as separate ids, so both must exist in the
      // layout even where a row has nothing to pause.
      id = R.id.pauseLayout;
      LinearLayout pauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.pauseStatus;
      TextView pauseStatus = ViewBindings.findChildViewById(rootView, id);
      if (pauseStatus == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // All four lookups succeeded, so the root is cast and wrapped. A non-LinearLayout root
      // throws ClassCastException instead.
      return new DeliveryDataListItemBinding((LinearLayout) rootView, label, pauseLayout,
          pauseStatus, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
