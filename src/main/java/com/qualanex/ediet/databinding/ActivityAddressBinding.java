/*
 * Binds the address-entry screen's layout to fifteen typed, non-null view references in a single
 * pass. Either inflate overload builds the view tree from R.layout.activity_address and hands its
 * root to bind. bind looks up the child views by id in a fixed order and stops at the first absent
 * one with a NullPointerException naming that id. When every lookup succeeds, the constructor
 * stores the root and all fifteen views, and callers then reach them through the public final
 * fields or getRoot.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAddressBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressName;

  @NonNull
  public final EditText adress1;

  @NonNull
  public final AutoCompleteTextView adress2;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText country;

  @NonNull
  public final RadioButton home;

  @NonNull
  public final EditText landmark;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText pincode;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton work;

  /**
   * Private: instances come only from bind, so every field is set once from a successful lookup
   * and none is null.
   */
  private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText addressName,
      @NonNull EditText adress1, @NonNull AutoCompleteTextView adress2,
      @NonNull AppBarLayout appbar, @NonNull EditText city, @NonNull EditText country,
      @NonNull RadioButton home, @NonNull EditText landmark, @NonNull RadioButton other,
      @NonNull EditText phone, @NonNull EditText pincode, @NonNull RadioGroup rg,
      @NonNull TextView save, @NonNull Toolbar toolbar, @NonNull RadioButton work) {
    this.rootView = rootView;
    this.addressName = addressName;
    this.adress1 = adress1;
    this.adress2 = adress2;
    this.appbar = appbar;
    this.city = city;
    this.country = country;
    this.home = home;
    this.landmark = landmark;
    this.other = other;
    this.phone = phone;
    this.pincode = pincode;
    this.rg = rg;
    this.save = save;
    this.toolbar = toolbar;
    this.work = work;
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the returned root is detached and
   * its layout parameters come from no container.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it; attachment is
    // always false here and is done separately below.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException, so callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Checks views in field order, so only the first missing id is reported; if both city and phone
   * are absent, the exception names city and phone is never looked up.
   */
  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path while id still
    // holds the id that failed.
    missingId: {
      id = R.id.addressName;
      EditText addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.adress1;
      EditText adress1 = ViewBindings.findChildViewById(rootView, id);
      if (adress1 == null) {
        break missingId;
      }

      id = R.id.adress2;
      AutoCompleteTextView adress2 = ViewBindings.findChildViewById(rootView, id);
      if (adress2 == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      id = R.id.home;
      RadioButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.landmark;
      EditText landmark = ViewBindings.findChildViewById(rootView, id);
      if (landmark == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pincode;
      EditText pincode = ViewBindings.findChildViewById(rootView, id);
      if (pincode == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.work;
      RadioButton work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAddressBinding((LinearLayout) rootView, addressName, adress1, adress2,
          appbar, city, country, home, landmark, other, phone, pincode, rg, save, toolbar, work);
    }
    // getResourceName turns the numeric id into its package:type/entry name; this local can share
    // the block label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
