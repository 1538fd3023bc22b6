/*
 * Binds the delivery_options_list_item layout: an address block, a check box, a meals text input,
 * a nested days RecyclerView, and name, selection and time text views. The two inflate overloads
 * converge on bind, which resolves eight children in a fixed order. bind returns a fully populated
 * binding or throws for the first absent id, and one of those ids is resolved from a library R
 * class rather than the app's own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DeliveryOptionsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final RecyclerView deliveryDaysRe;

  @NonNull
  public final EditText meals;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final TextView time;

  private DeliveryOptionsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressLay, @NonNull CheckBox check,
      @NonNull RecyclerView deliveryDaysRe, @NonNull EditText meals, @NonNull TextView name,
      @NonNull TextView selectAddress, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.addressLay = addressLay;
    this.check = check;
    this.deliveryDaysRe = deliveryDaysRe;
    this.meals = meals;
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
  public static DeliveryOptionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryOptionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is not attached by the inflater. The addView
    // below runs only on request and dereferences parent.
    View root = inflater.inflate(R.layout.delivery_options_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryOptionsListItemBinding bind(@NonNull View rootView) {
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

      // check is typed as CheckBox, so a view with this id of another class fails with
      // ClassCastException at the lookup rather than returning null.
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // deliveryDaysRe is a nested RecyclerView. Its adapter and layout manager are not set here
      // and must be supplied by the code that holds the binding.
      id = R.id.deliveryDaysRe;
      RecyclerView deliveryDaysRe = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDaysRe == null) {
        break missingId;
      }

      id = R.id.meals;
      EditText meals = ViewBindings.findChildViewById(rootView, id);
      if (meals == null) {
        break missingId;
      }

      // This id alone comes from the com.stripe.android.payments R class rather than R.id.
      // The name view in the layout must use that id value, or binding fails here.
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

      // All eight children were found, so every field is non-null. The root must be a
      // LinearLayout, or this cast throws.
      return new DeliveryOptionsListItemBinding((LinearLayout) rootView, address, addressLay, check,
          deliveryDaysRe, meals, name, selectAddress, time);
    }
    // Example: if meals were absent, id would be R.id.meals and the message would end in id/meals.
    // name, selectAddress and time would never be searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
