/*
 * Binds the delivery_dynamic_address_list_item layout, an address row with edit and delete buttons
 * and a horizontal scroll container of one text view per weekday. Every entry point funnels into
 * bind, which checks twelve children in sequence. bind builds the binding only when all of them
 * are present; otherwise it stops at the first absent one and throws with that view's resource
 * name. Instances keep these references final and do nothing else.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DeliveryDynamicAddressListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final HorizontalScrollView daysLayout;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView fri;

  @NonNull
  public final TextView mon;

  @NonNull
  public final TextView sat;

  @NonNull
  public final TextView sun;

  @NonNull
  public final TextView thu;

  @NonNull
  public final TextView tue;

  @NonNull
  public final TextView wed;

  private DeliveryDynamicAddressListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull LinearLayout addressLay,
      @NonNull HorizontalScrollView daysLayout, @NonNull ImageButton delete,
      @NonNull ImageButton edit, @NonNull TextView fri, @NonNull TextView mon,
      @NonNull TextView sat, @NonNull TextView sun, @NonNull TextView thu, @NonNull TextView tue,
      @NonNull TextView wed) {
    this.rootView = rootView;
    this.address = address;
    this.addressLay = addressLay;
    this.daysLayout = daysLayout;
    this.delete = delete;
    this.edit = edit;
    this.fri = fri;
    this.mon = mon;
    this.sat = sat;
    this.sun = sun;
    this.thu = thu;
    this.tue = tue;
    this.wed = wed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDynamicAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDynamicAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false gives the root the parent's layout params without
    // adding it. Attaching is then done on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.delivery_dynamic_address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDynamicAddressListItemBinding bind(@NonNull View rootView) {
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

      // daysLayout is bound as a HorizontalScrollView. The day text views are found by searching
      // from the root, not from this container, so they only need to sit somewhere beneath
      // rootView.
      id = R.id.daysLayout;
      HorizontalScrollView daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The day views are checked in alphabetical order (fri, mon, sat, sun, thu, tue, wed), not
      // calendar order. If both sun and tue were missing, the message would name sun, and the tue
      // and wed lookups would not run.
      id = R.id.fri;
      TextView fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.mon;
      TextView mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.sat;
      TextView sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.sun;
      TextView sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.thu;
      TextView thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.tue;
      TextView tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.wed;
      TextView wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // Reached only with all twelve children non-null. The cast of rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new DeliveryDynamicAddressListItemBinding((LinearLayout) rootView, address, addressLay,
          daysLayout, delete, edit, fri, mon, sat, sun, thu, tue, wed);
    }
    // id holds the last id assigned before the break, which is the missing view. getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
