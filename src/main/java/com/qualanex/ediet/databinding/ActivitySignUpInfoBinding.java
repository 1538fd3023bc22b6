/*
 * Binds the sign-up details layout to typed fields. inflate builds the tree from
 * R.layout.activity_sign_up_info and passes its root to bind; callers with an existing tree call
 * bind directly. bind looks up twenty-one child views by ID and stores them with the LinearLayout
 * root in an immutable holder. A layout lacking any of those IDs makes bind throw a
 * NullPointerException naming the first missing one, so no instance exists with a null field.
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

public final class ActivitySignUpInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dietitianCode;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  /**
   * Though named editText, this field is a LinearLayout, not an EditText.
   */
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

  /**
   * refRG, yes and no are each found by searching from the root, not from one another. Each lookup
   * therefore succeeds as long as its ID appears somewhere under the root.
   */
  @NonNull
  public final RadioGroup refRG;

  @NonNull
  public final LinearLayout referCode;

  /**
   * Typed as TextView rather than Button, so callers get only TextView methods without a cast.
   */
  @NonNull
  public final TextView saveSignUpInfoButton;

  @NonNull
  public final EditText selectWeightUnit;

  @NonNull
  public final EditText weight;

  @NonNull
  public final RadioButton yes;

  /**
   * Private, so bind is the only way to build an instance. This keeps the non-null guarantee on
   * all twenty-one fields.
   */
  private ActivitySignUpInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dietitianCode, @NonNull EditText editEmail, @NonNull EditText editFirstName,
      @NonNull EditText editLastName, @NonNull LinearLayout editText, @NonNull LinearLayout female,
      @NonNull ImageView femaleIcon, @NonNull TextView femaleText, @NonNull EditText goalChoose,
      @NonNull EditText height, @NonNull LinearLayout male, @NonNull ImageView maleIcon,
      @NonNull TextView maleText, @NonNull RadioButton no, @NonNull EditText refCode,
      @NonNull RadioGroup refRG, @NonNull LinearLayout referCode,
      @NonNull TextView saveSignUpInfoButton, @NonNull EditText selectWeightUnit,
      @NonNull EditText weight, @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.dietitianCode = dietitianCode;
    this.editEmail = editEmail;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only provides layout parameters and the
    // addView below does any attaching. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sign_up_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it holding the ID that was not found.
    // For example, if dietitian_code through female are found but female_icon is missing, id is
    // R.id.female_icon when the block exits. Because the lookups run in this fixed order, only the
    // first missing ID is reported even if several are absent.
    missingId: {
      id = R.id.dietitian_code;
      EditText dietitianCode = ViewBindings.findChildViewById(rootView, id);
      if (dietitianCode == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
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

      // Reached only when all twenty-one lookups succeeded. Throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySignUpInfoBinding((LinearLayout) rootView, dietitianCode, editEmail,
          editFirstName, editLastName, editText, female, femaleIcon, femaleText, goalChoose, height,
          male, maleIcon, maleText, no, refCode, refRG, referCode, saveSignUpInfoButton,
          selectWeightUnit, weight, yes);
    }
    // getResourceName gives the package:type/entry form of the integer ID, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
