/*
 * Gives typed, final references to the views of the activity_daily_diary layout, whose top view is
 * a LinearLayout. The inflate overloads build the tree from that layout and pass its root to bind;
 * bind can also be called on a tree inflated elsewhere. bind looks up every required child by
 * resource ID in a fixed sequence and stops at the first one that is absent. Otherwise it hands
 * all of them to the private constructor, which only stores them. Callers then read the public
 * fields directly and use getRoot for the tree itself.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * The ViewBinding contract only requires getRoot; the field set and lookup sequence here are
 * specific to this layout.
 */
public final class ActivityDailyDiaryBinding implements ViewBinding {
  /**
   * This field is kept private. getRoot returns it typed as LinearLayout, and bind supplies it by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once by the constructor and never reassigned. Since
   * bind refuses to construct an instance when any lookup fails, none of these fields is null on
   * an instance obtained from bind.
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
  public final TextView LtimeTxt;

  @NonNull
  public final TextView MMtimeTxt;

  @NonNull
  public final TextView MidMorningText;

  @NonNull
  public final TextView PDtimeTxt;

  /**
   * This is the Material Components AppBarLayout, so the layout's appbar view must be that class
   * or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView breakfastTxt;

  /**
   * Field names follow the layout IDs, with underscores turned into camel case: cal_diary becomes
   * calDiary and meal_postDinner becomes mealPostDinner. IDs without underscores, such as
   * BtimeTxt, keep their exact spelling, including a capital first letter.
   */
  @NonNull
  public final TextView calDiary;

  /**
   * This comes from the devs.mulham.horizontalcalendar library, not from the customviews class of
   * the same simple name. The layout's calendarView view must therefore be an instance of this
   * library class, or bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final CheckBox checkboxBreak;

  @NonNull
  public final CheckBox checkboxDinner;

  @NonNull
  public final CheckBox checkboxEarly;

  @NonNull
  public final CheckBox checkboxEvening;

  @NonNull
  public final CheckBox checkboxLunch;

  @NonNull
  public final CheckBox checkboxMidMorning;

  @NonNull
  public final CheckBox checkboxPostDinner;

  @NonNull
  public final TextView earlyMorningTxt;

  @NonNull
  public final LinearLayout layB;

  @NonNull
  public final LinearLayout layD;

  @NonNull
  public final LinearLayout layE;

  @NonNull
  public final LinearLayout layEM;

  @NonNull
  public final LinearLayout layL;

  @NonNull
  public final LinearLayout layMM;

  @NonNull
  public final LinearLayout layPD;

  @NonNull
  public final TextView lunchTxt;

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

  /**
   * saveDiary is declared as TextView, so the layout may use TextView or any subclass of it, such
   * as Button, for save_diary. The field then only exposes TextView methods.
   */
  @NonNull
  public final TextView saveDiary;

  @NonNull
  public final TextView stepsDiary;

  /**
   * This is the AndroidX appcompat Toolbar, not the platform android.widget.Toolbar. The view with
   * ID toolbar_diary must be the AndroidX class or a subclass for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final Toolbar toolbarDiary;

  @NonNull
  public final TextView toolbarTextDiary;

  @NonNull
  public final TextView waterText;

  /**
   * Takes the root plus 43 children in the same order as the fields and as bind passes them. Many
   * parameters share a type (TextView, CheckBox, EditText, LinearLayout), so argument order must
   * be kept exactly. Swapping two same-typed arguments still compiles but attaches views to the
   * wrong fields.
   */
  private ActivityDailyDiaryBinding(@NonNull LinearLayout rootView, @NonNull TextView BtimeTxt,
      @NonNull TextView DinnerTxt, @NonNull TextView DtimeTxt, @NonNull TextView EMtimetxt,
      @NonNull TextView EtimeTxt, @NonNull TextView EveningTxt, @NonNull TextView LtimeTxt,
      @NonNull TextView MMtimeTxt, @NonNull TextView MidMorningText, @NonNull TextView PDtimeTxt,
      @NonNull AppBarLayout appbar, @NonNull TextView breakfastTxt, @NonNull TextView calDiary,
      @NonNull HorizontalCalendarView calendarView, @NonNull CheckBox checkboxBreak,
      @NonNull CheckBox checkboxDinner, @NonNull CheckBox checkboxEarly,
      @NonNull CheckBox checkboxEvening, @NonNull CheckBox checkboxLunch,
      @NonNull CheckBox checkboxMidMorning, @NonNull CheckBox checkboxPostDinner,
      @NonNull TextView earlyMorningTxt, @NonNull LinearLayout layB, @NonNull LinearLayout layD,
      @NonNull LinearLayout layE, @NonNull LinearLayout layEM, @NonNull LinearLayout layL,
      @NonNull LinearLayout layMM, @NonNull LinearLayout layPD, @NonNull TextView lunchTxt,
      @NonNull EditText mealBreakfast, @NonNull EditText mealDinner, @NonNull EditText mealEarly,
      @NonNull EditText mealEvening, @NonNull EditText mealLunch, @NonNull EditText mealMidMor,
      @NonNull EditText mealPostDinner, @NonNull TextView postDinnerTxt,
      @NonNull TextView saveDiary, @NonNull TextView stepsDiary, @NonNull Toolbar toolbarDiary,
      @NonNull TextView toolbarTextDiary, @NonNull TextView waterText) {
    // This only stores references; no view is inspected or changed here, so constructing a binding
    // has no visible effect on the tree.
    this.rootView = rootView;
    this.BtimeTxt = BtimeTxt;
    this.DinnerTxt = DinnerTxt;
    this.DtimeTxt = DtimeTxt;
    this.EMtimetxt = EMtimetxt;
    this.EtimeTxt = EtimeTxt;
    this.EveningTxt = EveningTxt;
    this.LtimeTxt = LtimeTxt;
    this.MMtimeTxt = MMtimeTxt;
    this.MidMorningText = MidMorningText;
    this.PDtimeTxt = PDtimeTxt;
    this.appbar = appbar;
    this.breakfastTxt = breakfastTxt;
    this.calDiary = calDiary;
    this.calendarView = calendarView;
    this.checkboxBreak = checkboxBreak;
    this.checkboxDinner = checkboxDinner;
    this.checkboxEarly = checkboxEarly;
    this.checkboxEvening = checkboxEvening;
    this.checkboxLunch = checkboxLunch;
    this.checkboxMidMorning = checkboxMidMorning;
    this.checkboxPostDinner = checkboxPostDinner;
    this.earlyMorningTxt = earlyMorningTxt;
    this.layB = layB;
    this.layD = layD;
    this.layE = layE;
    this.layEM = layEM;
    this.layL = layL;
    this.layMM = layMM;
    this.layPD = layPD;
    this.lunchTxt = lunchTxt;
    this.mealBreakfast = mealBreakfast;
    this.mealDinner = mealDinner;
    this.mealEarly = mealEarly;
    this.mealEvening = mealEvening;
    this.mealLunch = mealLunch;
    this.mealMidMor = mealMidMor;
    this.mealPostDinner = mealPostDinner;
    this.postDinnerTxt = postDinnerTxt;
    this.saveDiary = saveDiary;
    this.stepsDiary = stepsDiary;
    this.toolbarDiary = toolbarDiary;
    this.toolbarTextDiary = toolbarTextDiary;
    this.waterText = waterText;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout params from a container and
   * is left detached for the caller to place.
   */
  @NonNull
  public static ActivityDailyDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives attachToRoot false, and the root is added by hand afterwards. The
   * parent argument still lets the inflater build layout params suited to that container. With
   * attachToParent true and a null parent, inflation completes and then addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityDailyDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and that contains all 43 IDs below, whether it
   * came from inflate or was inflated elsewhere.
   */
  @NonNull
  public static ActivityDailyDiaryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID that
    // failed and the code after the block can report it.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in field order, with uppercase-initial IDs before lowercase ones. For a
    // tree lacking both BtimeTxt and waterText, the error therefore names BtimeTxt and the later
    // lookups never run.
    missingId: {
      id = R.id.BtimeTxt;
      // findChildViewById returns null when no view below rootView carries the ID, and that null
      // triggers the break. A view that exists but has an incompatible class throws
      // ClassCastException at this assignment instead.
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

      id = R.id.cal_diary;
      TextView calDiary = ViewBindings.findChildViewById(rootView, id);
      if (calDiary == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The declared library type is enforced here: a calendarView of another class ends bind with
      // ClassCastException rather than the missing-ID message.
      HorizontalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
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

      id = R.id.layB;
      LinearLayout layB = ViewBindings.findChildViewById(rootView, id);
      if (layB == null) {
        break missingId;
      }

      id = R.id.layD;
      LinearLayout layD = ViewBindings.findChildViewById(rootView, id);
      if (layD == null) {
        break missingId;
      }

      id = R.id.layE;
      LinearLayout layE = ViewBindings.findChildViewById(rootView, id);
      if (layE == null) {
        break missingId;
      }

      id = R.id.layEM;
      LinearLayout layEM = ViewBindings.findChildViewById(rootView, id);
      if (layEM == null) {
        break missingId;
      }

      id = R.id.layL;
      LinearLayout layL = ViewBindings.findChildViewById(rootView, id);
      if (layL == null) {
        break missingId;
      }

      id = R.id.layMM;
      LinearLayout layMM = ViewBindings.findChildViewById(rootView, id);
      if (layMM == null) {
        break missingId;
      }

      id = R.id.layPD;
      LinearLayout layPD = ViewBindings.findChildViewById(rootView, id);
      if (layPD == null) {
        break missingId;
      }

      id = R.id.lunchTxt;
      TextView lunchTxt = ViewBindings.findChildViewById(rootView, id);
      if (lunchTxt == null) {
        break missingId;
      }

      id = R.id.meal_breakfast;
      // EditText is a subclass of TextView, so a plain TextView in the layout under meal_breakfast
      // would fail this assignment even though the ID is present.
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

      id = R.id.save_diary;
      TextView saveDiary = ViewBindings.findChildViewById(rootView, id);
      if (saveDiary == null) {
        break missingId;
      }

      id = R.id.steps_diary;
      TextView stepsDiary = ViewBindings.findChildViewById(rootView, id);
      if (stepsDiary == null) {
        break missingId;
      }

      id = R.id.toolbar_diary;
      Toolbar toolbarDiary = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDiary == null) {
        break missingId;
      }

      id = R.id.toolbar_text_diary;
      TextView toolbarTextDiary = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextDiary == null) {
        break missingId;
      }

      id = R.id.waterText;
      TextView waterText = ViewBindings.findChildViewById(rootView, id);
      if (waterText == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded. The root is cast last, so a tree whose root is
      // not a LinearLayout throws ClassCastException here even when every child exists.
      return new ActivityDailyDiaryBinding((LinearLayout) rootView, BtimeTxt, DinnerTxt, DtimeTxt,
          EMtimetxt, EtimeTxt, EveningTxt, LtimeTxt, MMtimeTxt, MidMorningText, PDtimeTxt, appbar,
          breakfastTxt, calDiary, calendarView, checkboxBreak, checkboxDinner, checkboxEarly,
          checkboxEvening, checkboxLunch, checkboxMidMorning, checkboxPostDinner, earlyMorningTxt,
          layB, layD, layE, layEM, layL, layMM, layPD, lunchTxt, mealBreakfast, mealDinner,
          mealEarly, mealEvening, mealLunch, mealMidMor, mealPostDinner, postDinnerTxt, saveDiary,
          stepsDiary, toolbarDiary, toolbarTextDiary, waterText);
    }
    // Converts the failing numeric ID into its full resource name. For example, a tree lacking
    // waterText yields a message ending in id/waterText.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked NullPointerException, callers are not forced to handle it, but
    // any missing required view crashes the caller as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
