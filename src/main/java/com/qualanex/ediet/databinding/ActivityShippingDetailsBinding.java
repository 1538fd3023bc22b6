/*
 * Holds typed references to the shipping-details layout's views under a LinearLayout root:
 * EditText inputs, TextViews, a RelativeLayout, a RecyclerView, an AppCompatTextView and a
 * toolbar. The inflate overloads inflate the layout and then delegate to bind. bind looks each
 * child up in a fixed order and calls the private constructor only once all are found, so every
 * field of a built instance is set. Lookups stop at the first missing child, which is reported in
 * a NullPointerException by resource name. Unlike the other lookups, the id for name comes from
 * the com.stripe.android.payments R class.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityShippingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAddress;

  @NonNull
  public final EditText address1;

  @NonNull
  public final EditText address2;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText country;

  @NonNull
  public final EditText name;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView pin;

  @NonNull
  public final EditText pincode;

  @NonNull
  public final TextView pincodeLabel;

  @NonNull
  public final LinearLayout pincodeLayout;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is the only route to an instance, and bind reaches this
   * call only after every lookup returned non-null.
   */
  private ActivityShippingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addAddress, @NonNull EditText address1, @NonNull EditText address2,
      @NonNull TextView basicBtn, @NonNull EditText city, @NonNull EditText country,
      @NonNull EditText name, @NonNull RelativeLayout noData, @NonNull EditText phone,
      @NonNull TextView pin, @NonNull EditText pincode, @NonNull TextView pincodeLabel,
      @NonNull LinearLayout pincodeLayout, @NonNull RecyclerView re,
      @NonNull AppCompatTextView save, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.address1 = address1;
    this.address2 = address2;
    this.basicBtn = basicBtn;
    this.city = city;
    this.country = country;
    this.name = name;
    this.noData = noData;
    this.phone = phone;
    this.pin = pin;
    this.pincode = pincode;
    this.pincodeLabel = pincodeLabel;
    this.pincodeLayout = pincodeLayout;
    this.re = re;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the result is detached, and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params available and leaves
    // attachment to the explicit addView below, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.activity_shipping_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before searching, so when a check breaks out, id is exactly the view that
    // was not found. For example, a layout lacking phone passes the first eight checks and exits
    // with id equal to R.id.phone, and pin through toolbar are not looked up.
    missingId: {
      id = R.id.addAddress;
      TextView addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address1;
      EditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      // This id is read from com.stripe.android.payments.R rather than the app's R, so the
      // layout's name field must carry the id that constant holds; otherwise the lookup returns
      // null and bind fails on name.
      id = com.stripe.android.payments.R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pincode;
      EditText pincode = ViewBindings.findChildViewById(rootView, id);
      if (pincode == null) {
        break missingId;
      }

      id = R.id.pincodeLabel;
      TextView pincodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLabel == null) {
        break missingId;
      }

      id = R.id.pincodeLayout;
      LinearLayout pincodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLayout == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.save;
      // save is typed AppCompatTextView, so a view with this id of a different class fails with
      // ClassCastException at this assignment instead of being reported as missing.
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; a different root type
      // throws ClassCastException here.
      return new ActivityShippingDetailsBinding((LinearLayout) rootView, addAddress, address1,
          address2, basicBtn, city, country, name, noData, phone, pin, pincode, pincodeLabel,
          pincodeLayout, re, save, toolbar);
    }
    // Reached only through a break; the resource name in the message identifies the absent view
    // from the crash text alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
