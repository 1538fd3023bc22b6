/*
 * Holds typed references to the views of the fragment_basic_info layout, whose root is a
 * LinearLayout. There are sixteen EditText inputs, six TextViews (labels, shippingAddress and the
 * saveBasicButton control), two LinearLayout wrappers and one RecyclerView. inflate inflates the
 * layout detached, adds it to the parent by hand when asked, and passes the root to bind. bind
 * looks up all twenty-five views by id in a fixed order. It either builds the holder with every
 * one of them or throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Final, with a private constructor, so a holder comes only from inflate or bind and stays tied to
 * one view tree.
 */
public final class FragmentBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText country;

  @NonNull
  public final EditText countryCode;

  @NonNull
  public final RecyclerView customRe;

  @NonNull
  public final EditText dob;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText gender;

  @NonNull
  public final EditText height;

  @NonNull
  public final EditText job;

  @NonNull
  public final TextView jobProfileLabel;

  @NonNull
  public final EditText maritalStatus;

  @NonNull
  public final TextView maritalStatusLabel;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText pincode;

  @NonNull
  public final TextView pincodeLabel;

  @NonNull
  public final LinearLayout pincodeLayout;

  @NonNull
  public final TextView saveBasicButton;

  /**
   * Typed as EditText, so the view with the selectWeightUnit id must be an EditText or a subclass;
   * any other class fails when bind assigns it.
   */
  @NonNull
  public final EditText selectWeightUnit;

  @NonNull
  public final TextView shippingAddress;

  @NonNull
  public final EditText weight;

  /**
   * Takes the root and then twenty-five views in field order. bind calls it only after every
   * lookup has succeeded.
   */
  private FragmentBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull TextView addressLabel, @NonNull LinearLayout addressLayout, @NonNull EditText city,
      @NonNull EditText country, @NonNull EditText countryCode, @NonNull RecyclerView customRe,
      @NonNull EditText dob, @NonNull EditText editFirstName, @NonNull EditText editLastName,
      @NonNull EditText email, @NonNull EditText gender, @NonNull EditText height,
      @NonNull EditText job, @NonNull TextView jobProfileLabel, @NonNull EditText maritalStatus,
      @NonNull TextView maritalStatusLabel, @NonNull EditText phoneNumber, @NonNull EditText pincode,
      @NonNull TextView pincodeLabel, @NonNull LinearLayout pincodeLayout,
      @NonNull TextView saveBasicButton, @NonNull EditText selectWeightUnit,
      @NonNull TextView shippingAddress, @NonNull EditText weight) {
    this.rootView = rootView;
    this.address = address;
    this.addressLabel = addressLabel;
    this.addressLayout = addressLayout;
    this.city = city;
    this.country = country;
    this.countryCode = countryCode;
    this.customRe = customRe;
    this.dob = dob;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.email = email;
    this.gender = gender;
    this.height = height;
    this.job = job;
    this.jobProfileLabel = jobProfileLabel;
    this.maritalStatus = maritalStatus;
    this.maritalStatusLabel = maritalStatusLabel;
    this.phoneNumber = phoneNumber;
    this.pincode = pincode;
    this.pincodeLabel = pincodeLabel;
    this.pincodeLayout = pincodeLayout;
    this.saveBasicButton = saveBasicButton;
    this.selectWeightUnit = selectWeightUnit;
    this.shippingAddress = shippingAddress;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is also the view inflate adds to a
    // parent.
    return rootView;
  }

  @NonNull
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned root is this layout's LinearLayout. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_basic_info, parent, false);
    // parent must not be null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If a view is missing, the exception comes after the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBasicInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order. If only email were absent, the ten lookups before it succeed,
      // id holds R.id.email when the block exits, and the message names that id.
      id = R.id.address;
      // The type is inferred from the local variable, so a view of the wrong class throws
      // ClassCastException at this assignment instead of exiting the block.
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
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

      id = R.id.countryCode;
      EditText countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The resource id uses underscores (custom_re) while the field is camel case. The error
      // message reports the resource form.
      id = R.id.custom_re;
      RecyclerView customRe = ViewBindings.findChildViewById(rootView, id);
      if (customRe == null) {
        break missingId;
      }

      id = R.id.dob;
      EditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editLastName;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gender;
      EditText gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.height;
      EditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.job;
      EditText job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.jobProfileLabel;
      TextView jobProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobProfileLabel == null) {
        break missingId;
      }

      id = R.id.maritalStatus;
      EditText maritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatus == null) {
        break missingId;
      }

      id = R.id.maritalStatusLabel;
      TextView maritalStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusLabel == null) {
        break missingId;
      }

      // The resource id is phone_number but the field is phoneNumber; a missing view is reported
      // under the underscore name.
      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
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

      // saveBasicButton is looked up as a TextView, so a Button in the layout also fits, since
      // Button extends TextView.
      id = R.id.save_basic_button;
      TextView saveBasicButton = ViewBindings.findChildViewById(rootView, id);
      if (saveBasicButton == null) {
        break missingId;
      }

      id = R.id.selectWeightUnit;
      EditText selectWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectWeightUnit == null) {
        break missingId;
      }

      id = R.id.shippingAddress;
      TextView shippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout. Any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new FragmentBasicInfoBinding((LinearLayout) rootView, address, addressLabel,
          addressLayout, city, country, countryCode, customRe, dob, editFirstName, editLastName,
          email, gender, height, job, jobProfileLabel, maritalStatus, maritalStatusLabel,
          phoneNumber, pincode, pincodeLabel, pincodeLayout, saveBasicButton, selectWeightUnit,
          shippingAddress, weight);
    }
    // Only reached through a break, where id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, which has the form
    // package:id/entry, for example ending in id/email.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
