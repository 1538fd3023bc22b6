/*
 * Wraps the sign-up details layout so that code can reach its 23 child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which can also be
 * called on its own for a view tree inflated elsewhere. bind looks the views up one at a time and
 * builds an instance only when every lookup succeeds, so a binding either holds all of its views
 * or does not exist. The root view is kept private and handed out through getRoot.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class EdietActivitySignUpInfoBinding implements ViewBinding {
  /**
   * The inflated layout's outermost view; bind casts it to LinearLayout, so the layout's root
   * element must be a LinearLayout for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText country;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final EditText dietitianCode;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final LinearLayout editText;

  @NonNull
  public final LinearLayout female;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final EditText goalChoose;

  @NonNull
  public final EditText height;

  @NonNull
  public final LinearLayout male;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final RadioButton no;

  @NonNull
  public final EditText refCode;

  @NonNull
  public final RadioGroup refRG;

  @NonNull
  public final LinearLayout referCode;

  @NonNull
  public final TextView saveSignUpInfoButton;

  @NonNull
  public final EditText selectWeightUnit;

  @NonNull
  public final EditText weight;

  @NonNull
  public final RadioButton yes;

  private EdietActivitySignUpInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText city,
      @NonNull EditText country, @NonNull LinearLayout countryLayout,
      @NonNull EditText dietitianCode, @NonNull EditText editFirstName,
      @NonNull EditText editLastName, @NonNull LinearLayout editText,
      @NonNull LinearLayout female, @NonNull ImageView femaleIcon, @NonNull TextView femaleText,
      @NonNull EditText goalChoose, @NonNull EditText height, @NonNull LinearLayout male,
      @NonNull ImageView maleIcon, @NonNull TextView maleText, @NonNull RadioButton no,
      @NonNull EditText refCode, @NonNull RadioGroup refRG, @NonNull LinearLayout referCode,
      @NonNull TextView saveSignUpInfoButton, @NonNull EditText selectWeightUnit,
      @NonNull EditText weight, @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.city = city;
    this.country = country;
    this.countryLayout = countryLayout;
    this.dietitianCode = dietitianCode;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editText = editText;
    this.female = female;
    this.femaleIcon = femaleIcon;
    this.femaleText = femaleText;
    this.goalChoose = goalChoose;
    this.height = height;
    this.male = male;
    this.maleIcon = maleIcon;
    this.maleText = maleText;
    this.no = no;
    this.refCode = refCode;
    this.refRG = refRG;
    this.referCode = referCode;
    this.saveSignUpInfoButton = saveSignUpInfoButton;
    this.selectWeightUnit = selectWeightUnit;
    this.weight = weight;
    this.yes = yes;
  }

  /**
   * Returns the same object passed to bind, so for an inflated binding it is the layout's own root
   * rather than any parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no parent to build
   * LayoutParams from; the result stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static EdietActivitySignUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdietActivitySignUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs; parent, when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.ediet_activity_sign_up_info, parent, false);
    // Attaching is done by hand after inflation; if attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView in a fixed order and stops at the first one that
   * is absent. For example, if city and country are found but country_layout is not, the block is
   * left with id still equal to R.id.country_layout, and that is the id reported; later views are
   * not looked up once one is missing.
   */
  @NonNull
  public static EdietActivitySignUpInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.dietitian_code;
      EditText dietitianCode = ViewBindings.findChildViewById(rootView, id);
      if (dietitianCode == null) {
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

      id = R.id.editText;
      LinearLayout editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.female;
      LinearLayout female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.female_icon;
      ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.female_text;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.goal_choose;
      EditText goalChoose = ViewBindings.findChildViewById(rootView, id);
      if (goalChoose == null) {
        break missingId;
      }

      id = R.id.height;
      EditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.male;
      LinearLayout male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.male_icon;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.male_text;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.no;
      RadioButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.ref_code;
      EditText refCode = ViewBindings.findChildViewById(rootView, id);
      if (refCode == null) {
        break missingId;
      }

      id = R.id.refRG;
      RadioGroup refRG = ViewBindings.findChildViewById(rootView, id);
      if (refRG == null) {
        break missingId;
      }

      id = R.id.referCode;
      LinearLayout referCode = ViewBindings.findChildViewById(rootView, id);
      if (referCode == null) {
        break missingId;
      }

      id = R.id.save_signUpInfo_button;
      TextView saveSignUpInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSignUpInfoButton == null) {
        break missingId;
      }

      id = R.id.selectWeightUnit;
      EditText selectWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectWeightUnit == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.yes;
      RadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new EdietActivitySignUpInfoBinding((LinearLayout) rootView, city, country,
          countryLayout, dietitianCode, editFirstName, editLastName, editText, female, femaleIcon,
          femaleText, goalChoose, height, male, maleIcon, maleText, no, refCode, refRG, referCode,
          saveSignUpInfoButton, selectWeightUnit, weight, yes);
    }
    // id holds the id of the first missing view; getResourceName turns it into a full name of the
    // form package:type/entry, such as one ending in id/country_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
