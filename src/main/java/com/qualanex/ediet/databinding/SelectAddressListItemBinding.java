/*
 * Binds the select_address_list_item layout to typed text views for an address: two address lines,
 * city, landmark, name, phone and pincode. inflate builds the row and passes it to bind. bind
 * resolves seven children in order and throws a NullPointerException naming the first absent id.
 * The root must be a LinearLayout and is stored twice, as the private root and as the public
 * parent field.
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

public final class SelectAddressListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address1;

  @NonNull
  public final TextView address2;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView landmark;

  @NonNull
  public final TextView name;

  /**
   * The row's root view, not a child found by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView pincode;

  private SelectAddressListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address1, @NonNull TextView address2, @NonNull TextView city,
      @NonNull TextView landmark, @NonNull TextView name, @NonNull LinearLayout parent,
      @NonNull TextView phone, @NonNull TextView pincode) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.city = city;
    this.landmark = landmark;
    this.name = name;
    this.parent = parent;
    this.phone = phone;
    this.pincode = pincode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so a true value with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.select_address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one
      // here is reported.
      id = R.id.address1;
      TextView address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.landmark;
      TextView landmark = ViewBindings.findChildViewById(rootView, id);
      if (landmark == null) {
        break missingId;
      }

      // The name id comes from the Stripe payments library's R class, not R.id. The name
      // TextView must use that id.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Taken by cast between lookups. If the root is not a LinearLayout, this throws
      // ClassCastException even when phone and pincode are also missing.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pincode;
      TextView pincode = ViewBindings.findChildViewById(rootView, id);
      if (pincode == null) {
        break missingId;
      }

      return new SelectAddressListItemBinding((LinearLayout) rootView, address1, address2, city,
          landmark, name, parent, phone, pincode);
    }
    // Every break sets id first, so the message names the view that was not found. For example, a
    // missing pincode reports the pincode resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
