/*
 * Binds the delivery_address_change_list_item layout, a LinearLayout root with text views for
 * address, name, selection and time plus an address container. Both inflate overloads end in bind.
 * bind resolves the children one by one and returns a binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first view it could not find.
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

public final class DeliveryAddressChangeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final TextView time;

  private DeliveryAddressChangeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull LinearLayout addressLay, @NonNull TextView name,
      @NonNull TextView selectAddress, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.addressLay = addressLay;
    this.name = name;
    this.selectAddress = selectAddress;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressChangeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAddressChangeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. A true attachToParent
    // with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.delivery_address_change_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAddressChangeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLay;
      LinearLayout addressLay = ViewBindings.findChildViewById(rootView, id);
      if (addressLay == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from com.stripe.android.payments.R. The layout's
      // name view must therefore carry that same id value for the lookup to return it.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectAddress;
      TextView selectAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAddress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new DeliveryAddressChangeListItemBinding((LinearLayout) rootView, address, addressLay,
          name, selectAddress, time);
    }
    // Only the first missing view is reported, because the block exits at the first null.
    // getResourceName turns the int id into package:type/entry text, so a missing time view gives
    // a message ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
