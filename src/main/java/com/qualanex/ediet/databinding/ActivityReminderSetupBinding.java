/*
 * Holds typed references to the views of the reminder setup layout: a LinearLayout root, an app
 * bar, a toolbar, a save button, sixteen TextViews, eight CheckBoxes and seven EditTexts. Both
 * inflate methods build the layout's view tree and pass its root to bind. bind looks up each
 * required id beneath that root and stops at the first one that is absent; otherwise it hands all
 * 34 views to the private constructor. Instances can only come from inflate or bind, and each
 * field is set once in the constructor and never reassigned.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * getRoot is the only member the ViewBinding interface requires, so code that holds just a
 * ViewBinding can still reach this layout's root.
 */
public final class ActivityReminderSetupBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast once to LinearLayout so getRoot can return the concrete
   * type with no cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in ascending id-name order, with capitalised ids first. The constructor
   * parameters and the lookups in bind use that same order. A new view should go at the same
   * position in all three places to keep them easy to check against each other.
   */
  @NonNull
  public final TextView BtimeTxt;

  @NonNull
  public final TextView DinnerTxt;

  @NonNull
  public final TextView DtimeTxt;

  @NonNull
  public final TextView EMtimetxt;

  @NonNull
  public final TextView EtimeTxt;

  @NonNull
  public final TextView EveningTxt;

  @NonNull
  public final TextView LateEtimeTxt;

  @NonNull
  public final TextView LateEveningTxt;

  @NonNull
  public final TextView LtimeTxt;

  @NonNull
  public final TextView MMtimeTxt;

  @NonNull
  public final TextView MidMorningText;

  @NonNull
  public final TextView PDtimeTxt;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView breakfastTxt;

  @NonNull
  public final CheckBox checkboxBreak;

  @NonNull
  public final CheckBox checkboxDinner;

  @NonNull
  public final CheckBox checkboxEarly;

  @NonNull
  public final CheckBox checkboxEvening;

  @NonNull
  public final CheckBox checkboxLateEvening;

  @NonNull
  public final CheckBox checkboxLunch;

  @NonNull
  public final CheckBox checkboxMidMorning;

  @NonNull
  public final CheckBox checkboxPostDinner;

  @NonNull
  public final TextView earlyMorningTxt;

  @NonNull
  public final TextView lunchTxt;

  /**
   * The EditText fields drop the underscore from their ids: meal_breakfast becomes mealBreakfast
   * and meal_midMor becomes mealMidMor. Searching for the field name alone will therefore not find
   * the id.
   */
  @NonNull
  public final EditText mealBreakfast;

  @NonNull
  public final EditText mealDinner;

  @NonNull
  public final EditText mealEarly;

  @NonNull
  public final EditText mealEvening;

  @NonNull
  public final EditText mealLunch;

  @NonNull
  public final EditText mealMidMor;

  @NonNull
  public final EditText mealPostDinner;

  @NonNull
  public final TextView postDinnerTxt;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is the only way in, and a binding is never built with a
   * missing view. Many parameters share a type, so swapping two TextView arguments would still
   * compile and would silently swap the fields.
   */
  private ActivityReminderSetupBinding(@NonNull LinearLayout rootView, @NonNull TextView BtimeTxt,
      @NonNull TextView DinnerTxt, @NonNull TextView DtimeTxt, @NonNull TextView EMtimetxt,
      @NonNull TextView EtimeTxt, @NonNull TextView EveningTxt, @NonNull TextView LateEtimeTxt,
      @NonNull TextView LateEveningTxt, @NonNull TextView LtimeTxt, @NonNull TextView MMtimeTxt,
      @NonNull TextView MidMorningText, @NonNull TextView PDtimeTxt, @NonNull AppBarLayout appbar,
      @NonNull TextView breakfastTxt, @NonNull CheckBox checkboxBreak, @NonNull CheckBox checkboxDinner,
      @NonNull CheckBox checkboxEarly, @NonNull CheckBox checkboxEvening,
      @NonNull CheckBox checkboxLateEvening, @NonNull CheckBox checkboxLunch,
      @NonNull CheckBox checkboxMidMorning, @NonNull CheckBox checkboxPostDinner,
      @NonNull TextView earlyMorningTxt, @NonNull TextView lunchTxt, @NonNull EditText mealBreakfast,
      @NonNull EditText mealDinner, @NonNull EditText mealEarly, @NonNull EditText mealEvening,
      @NonNull EditText mealLunch, @NonNull EditText mealMidMor, @NonNull EditText mealPostDinner,
      @NonNull TextView postDinnerTxt, @NonNull Button saveButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.BtimeTxt = BtimeTxt;
    this.DinnerTxt = DinnerTxt;
    this.DtimeTxt = DtimeTxt;
    this.EMtimetxt = EMtimetxt;
    this.EtimeTxt = EtimeTxt;
    this.EveningTxt = EveningTxt;
    this.LateEtimeTxt = LateEtimeTxt;
    this.LateEveningTxt = LateEveningTxt;
    this.LtimeTxt = LtimeTxt;
    this.MMtimeTxt = MMtimeTxt;
    this.MidMorningText = MidMorningText;
    this.PDtimeTxt = PDtimeTxt;
    this.appbar = appbar;
    this.breakfastTxt = breakfastTxt;
    this.checkboxBreak = checkboxBreak;
    this.checkboxDinner = checkboxDinner;
    this.checkboxEarly = checkboxEarly;
    this.checkboxEvening = checkboxEvening;
    this.checkboxLateEvening = checkboxLateEvening;
    this.checkboxLunch = checkboxLunch;
    this.checkboxMidMorning = checkboxMidMorning;
    this.checkboxPostDinner = checkboxPostDinner;
    this.earlyMorningTxt = earlyMorningTxt;
    this.lunchTxt = lunchTxt;
    this.mealBreakfast = mealBreakfast;
    this.mealDinner = mealDinner;
    this.mealEarly = mealEarly;
    this.mealEvening = mealEvening;
    this.mealLunch = mealLunch;
    this.mealMidMor = mealMidMor;
    this.mealPostDinner = mealPostDinner;
    this.postDinnerTxt = postDinnerTxt;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false. The returned root gets no layout params from any parent
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityReminderSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so LayoutInflater returns the
    // layout's own root rather than the parent. When a parent is given, it still supplies the
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_reminder_setup, parent, false);
    // When this flag is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the view is already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReminderSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, which skips the return and falls to the
    // throw with id still holding the failed lookup. Example: if every view before checkboxLunch
    // exists but checkboxLunch does not, the first 19 lookups succeed and id is left as
    // R.id.checkboxLunch. The message then ends with that id's full resource name, such as
    // com.qualanex.ediet:id/checkboxLunch.
    missingId: {
      // Ids are checked in ascending name order. When several views are absent, only the first in
      // that order is reported, and the others surface one at a time as each is restored.
      id = R.id.BtimeTxt;
      // The assignment target fixes the expected class. A view that has this id but is of another
      // class fails here with ClassCastException instead of being reported as missing.
      TextView BtimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (BtimeTxt == null) {
        break missingId;
      }

      id = R.id.DinnerTxt;
      TextView DinnerTxt = ViewBindings.findChildViewById(rootView, id);
      if (DinnerTxt == null) {
        break missingId;
      }

      id = R.id.DtimeTxt;
      TextView DtimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (DtimeTxt == null) {
        break missingId;
      }

      id = R.id.EMtimetxt;
      TextView EMtimetxt = ViewBindings.findChildViewById(rootView, id);
      if (EMtimetxt == null) {
        break missingId;
      }

      id = R.id.EtimeTxt;
      TextView EtimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (EtimeTxt == null) {
        break missingId;
      }

      id = R.id.EveningTxt;
      TextView EveningTxt = ViewBindings.findChildViewById(rootView, id);
      if (EveningTxt == null) {
        break missingId;
      }

      id = R.id.LateEtimeTxt;
      TextView LateEtimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (LateEtimeTxt == null) {
        break missingId;
      }

      id = R.id.LateEveningTxt;
      TextView LateEveningTxt = ViewBindings.findChildViewById(rootView, id);
      if (LateEveningTxt == null) {
        break missingId;
      }

      id = R.id.LtimeTxt;
      TextView LtimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (LtimeTxt == null) {
        break missingId;
      }

      id = R.id.MMtimeTxt;
      TextView MMtimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (MMtimeTxt == null) {
        break missingId;
      }

      id = R.id.MidMorningText;
      TextView MidMorningText = ViewBindings.findChildViewById(rootView, id);
      if (MidMorningText == null) {
        break missingId;
      }

      id = R.id.PDtimeTxt;
      TextView PDtimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (PDtimeTxt == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.breakfastTxt;
      TextView breakfastTxt = ViewBindings.findChildViewById(rootView, id);
      if (breakfastTxt == null) {
        break missingId;
      }

      id = R.id.checkboxBreak;
      CheckBox checkboxBreak = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBreak == null) {
        break missingId;
      }

      id = R.id.checkboxDinner;
      CheckBox checkboxDinner = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDinner == null) {
        break missingId;
      }

      id = R.id.checkboxEarly;
      CheckBox checkboxEarly = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEarly == null) {
        break missingId;
      }

      id = R.id.checkboxEvening;
      CheckBox checkboxEvening = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEvening == null) {
        break missingId;
      }

      id = R.id.checkboxLateEvening;
      CheckBox checkboxLateEvening = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLateEvening == null) {
        break missingId;
      }

      id = R.id.checkboxLunch;
      CheckBox checkboxLunch = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLunch == null) {
        break missingId;
      }

      id = R.id.checkboxMidMorning;
      CheckBox checkboxMidMorning = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMidMorning == null) {
        break missingId;
      }

      id = R.id.checkboxPostDinner;
      CheckBox checkboxPostDinner = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPostDinner == null) {
        break missingId;
      }

      id = R.id.earlyMorningTxt;
      TextView earlyMorningTxt = ViewBindings.findChildViewById(rootView, id);
      if (earlyMorningTxt == null) {
        break missingId;
      }

      id = R.id.lunchTxt;
      TextView lunchTxt = ViewBindings.findChildViewById(rootView, id);
      if (lunchTxt == null) {
        break missingId;
      }

      // From here the lookups use underscored ids while assigning to camel-case locals, so the id
      // and the variable differ on each of these seven lines.
      id = R.id.meal_breakfast;
      EditText mealBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (mealBreakfast == null) {
        break missingId;
      }

      id = R.id.meal_dinner;
      EditText mealDinner = ViewBindings.findChildViewById(rootView, id);
      if (mealDinner == null) {
        break missingId;
      }

      id = R.id.meal_early;
      EditText mealEarly = ViewBindings.findChildViewById(rootView, id);
      if (mealEarly == null) {
        break missingId;
      }

      id = R.id.meal_evening;
      EditText mealEvening = ViewBindings.findChildViewById(rootView, id);
      if (mealEvening == null) {
        break missingId;
      }

      id = R.id.meal_lunch;
      EditText mealLunch = ViewBindings.findChildViewById(rootView, id);
      if (mealLunch == null) {
        break missingId;
      }

      id = R.id.meal_midMor;
      EditText mealMidMor = ViewBindings.findChildViewById(rootView, id);
      if (mealMidMor == null) {
        break missingId;
      }

      id = R.id.meal_postDinner;
      EditText mealPostDinner = ViewBindings.findChildViewById(rootView, id);
      if (mealPostDinner == null) {
        break missingId;
      }

      id = R.id.postDinnerTxt;
      TextView postDinnerTxt = ViewBindings.findChildViewById(rootView, id);
      if (postDinnerTxt == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // toolbar is the last of the 34 checks, so reaching the return below means that no lookup
      // gave null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. It runs only after every
      // lookup succeeds, so a wrong root type with all ids present throws ClassCastException
      // rather than the missing-view error. The arguments are positional and must match the
      // constructor's order.
      return new ActivityReminderSetupBinding((LinearLayout) rootView, BtimeTxt, DinnerTxt,
          DtimeTxt, EMtimetxt, EtimeTxt, EveningTxt, LateEtimeTxt, LateEveningTxt, LtimeTxt,
          MMtimeTxt, MidMorningText, PDtimeTxt, appbar, breakfastTxt, checkboxBreak, checkboxDinner,
          checkboxEarly, checkboxEvening, checkboxLateEvening, checkboxLunch, checkboxMidMorning,
          checkboxPostDinner, earlyMorningTxt, lunchTxt, mealBreakfast, mealDinner, mealEarly,
          mealEvening, mealLunch, mealMidMor, mealPostDinner, postDinnerTxt, saveButton, toolbar);
    }
    // This line is only reached through a break, so id always names the failed lookup, and
    // getResourceName renders it in package:type/entry form. The String can share the label's name
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding that holds
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
