/*
 * Holds typed references to the views of the activity_diet_recall layout, so callers can reach
 * them without their own findViewById calls. A caller gets an instance from inflate, which builds
 * the layout from the resource and can add it to a parent, or from bind, when the view tree
 * already exists. Both routes end in bind. bind resolves each child by its id and throws a
 * NullPointerException naming the first absent id. Only after every child is found does it call
 * the private constructor, so every public field of an instance refers to a view in that one tree.
 * All fields are final and the class keeps no other state.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityDietRecallBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it is given to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and never reassigned. The
   * names of these TextView fields match their layout ids exactly, because those ids contain no
   * underscores.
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

  /**
   * bind looks this up as an ImageView. If the element with this id is some other view type, the
   * assignment in bind fails with a ClassCastException instead of the missing-view error, and the
   * same holds for every typed field here.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView breakfastTxt;

  /**
   * The eight CheckBox fields, like the eight LinearLayout and eight meal EditText fields below,
   * are only stored here. This class reads no state from them and links none of them to another.
   */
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
  public final LinearLayout layLateE;

  @NonNull
  public final LinearLayout layMM;

  @NonNull
  public final LinearLayout layPD;

  @NonNull
  public final TextView lunchTxt;

  /**
   * Where an id has underscores, the field name differs from it. As bind shows, meal_breakfast is
   * stored in mealBreakfast.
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
  public final EditText mealLateEvening;

  @NonNull
  public final EditText mealLunch;

  @NonNull
  public final EditText mealMidMor;

  @NonNull
  public final EditText mealPostDinner;

  @NonNull
  public final TextView postDinnerTxt;

  @NonNull
  public final TextView saveDiary;

  /**
   * sleep and wake are the only EditText fields outside the meal group. Like the rest they are
   * required, so a layout without them cannot be bound.
   */
  @NonNull
  public final EditText sleep;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText wake;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check first. The argument order must match the call at the end of bind: most parameters share
   * a type, so a swap would still compile and silently put views in the wrong fields.
   */
  private ActivityDietRecallBinding(@NonNull RelativeLayout rootView, @NonNull TextView BtimeTxt,
      @NonNull TextView DinnerTxt, @NonNull TextView DtimeTxt, @NonNull TextView EMtimetxt,
      @NonNull TextView EtimeTxt, @NonNull TextView EveningTxt, @NonNull TextView LateEtimeTxt,
      @NonNull TextView LateEveningTxt, @NonNull TextView LtimeTxt, @NonNull TextView MMtimeTxt,
      @NonNull TextView MidMorningText, @NonNull TextView PDtimeTxt, @NonNull ImageView back,
      @NonNull TextView breakfastTxt, @NonNull CheckBox checkboxBreak,
      @NonNull CheckBox checkboxDinner, @NonNull CheckBox checkboxEarly,
      @NonNull CheckBox checkboxEvening, @NonNull CheckBox checkboxLateEvening,
      @NonNull CheckBox checkboxLunch, @NonNull CheckBox checkboxMidMorning,
      @NonNull CheckBox checkboxPostDinner, @NonNull TextView earlyMorningTxt,
      @NonNull LinearLayout layB, @NonNull LinearLayout layD, @NonNull LinearLayout layE,
      @NonNull LinearLayout layEM, @NonNull LinearLayout layL, @NonNull LinearLayout layLateE,
      @NonNull LinearLayout layMM, @NonNull LinearLayout layPD, @NonNull TextView lunchTxt,
      @NonNull EditText mealBreakfast, @NonNull EditText mealDinner, @NonNull EditText mealEarly,
      @NonNull EditText mealEvening, @NonNull EditText mealLateEvening, @NonNull EditText mealLunch,
      @NonNull EditText mealMidMor, @NonNull EditText mealPostDinner,
      @NonNull TextView postDinnerTxt, @NonNull TextView saveDiary, @NonNull EditText sleep,
      @NonNull TextView title, @NonNull EditText wake) {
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
    this.back = back;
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
    this.layB = layB;
    this.layD = layD;
    this.layE = layE;
    this.layEM = layEM;
    this.layL = layL;
    this.layLateE = layLateE;
    this.layMM = layMM;
    this.layPD = layPD;
    this.lunchTxt = lunchTxt;
    this.mealBreakfast = mealBreakfast;
    this.mealDinner = mealDinner;
    this.mealEarly = mealEarly;
    this.mealEvening = mealEvening;
    this.mealLateEvening = mealLateEvening;
    this.mealLunch = mealLunch;
    this.mealMidMor = mealMidMor;
    this.mealPostDinner = mealPostDinner;
    this.postDinnerTxt = postDinnerTxt;
    this.saveDiary = saveDiary;
    this.sleep = sleep;
    this.title = title;
    this.wake = wake;
  }

  /**
   * Returns the same view bind received. When inflate was called without attaching, the caller
   * must place this view in a hierarchy itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDietRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below
   * dereferences it. With a null parent the flag must be false.
   */
  @NonNull
  public static ActivityDietRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout parameters for the root, and
    // attaching is always false here. Attaching is done below instead, so the returned view is the
    // layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_diet_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the new tree goes through the same checks as a view supplied
    // from outside.
    return bind(root);
  }

  /**
   * Takes a view whose tree already contains every id below. It creates no views and only looks
   * them up.
   */
  @NonNull
  public static ActivityDietRecallBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A labeled block replaces a chain of nested ifs. Each failed lookup breaks out to the throw
    // after the block, and the return at the block's end is reached only when all lookups succeed.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found. Moving an assignment after its lookup would make the error name
      // the wrong view.
      id = R.id.BtimeTxt;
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

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.layLateE;
      LinearLayout layLateE = ViewBindings.findChildViewById(rootView, id);
      if (layLateE == null) {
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

      // From here on the ids contain underscores, so the local and field names differ from them.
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

      id = R.id.meal_late_evening;
      EditText mealLateEvening = ViewBindings.findChildViewById(rootView, id);
      if (mealLateEvening == null) {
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

      // save_diary becomes saveDiary. The view is typed TextView, so whatever the layout declares
      // under this id must be a TextView or a subclass of it.
      id = R.id.save_diary;
      TextView saveDiary = ViewBindings.findChildViewById(rootView, id);
      if (saveDiary == null) {
        break missingId;
      }

      id = R.id.sleep;
      EditText sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // wake is checked last, so when it and an earlier view are both missing, only the earlier
      // one is reported. For example, with DinnerTxt and wake both absent, the message names
      // DinnerTxt.
      id = R.id.wake;
      EditText wake = ViewBindings.findChildViewById(rootView, id);
      if (wake == null) {
        break missingId;
      }

      // The cast assumes the root itself is a RelativeLayout. The child lookups never check the
      // root's type, so a different root type passes every check above and fails only here, with a
      // ClassCastException.
      return new ActivityDietRecallBinding((RelativeLayout) rootView, BtimeTxt, DinnerTxt, DtimeTxt,
          EMtimetxt, EtimeTxt, EveningTxt, LateEtimeTxt, LateEveningTxt, LtimeTxt, MMtimeTxt,
          MidMorningText, PDtimeTxt, back, breakfastTxt, checkboxBreak, checkboxDinner,
          checkboxEarly, checkboxEvening, checkboxLateEvening, checkboxLunch, checkboxMidMorning,
          checkboxPostDinner, earlyMorningTxt, layB, layD, layE, layEM, layL, layLateE, layMM, layPD,
          lunchTxt, mealBreakfast, mealDinner, mealEarly, mealEvening, mealLateEvening, mealLunch,
          mealMidMor, mealPostDinner, postDinnerTxt, saveDiary, sleep, title, wake);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the message
    // identifies the view. The Resources come from rootView because this method has no other
    // Context.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or of either inflate see this NullPointerException whenever the layout lacks
    // a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
