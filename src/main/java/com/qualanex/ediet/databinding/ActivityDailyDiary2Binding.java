/*
 * Holds typed references to the views of the activity_daily_diary2 layout, so callers can reach
 * them without doing their own lookups. The static inflate methods build the view tree from that
 * layout and pass its root to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. It finds each required child by resource ID in a fixed order and passes all of them
 * to the private constructor. An instance only stores what bind found, and getRoot returns the
 * CoordinatorLayout at the top of the tree; any missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.qualanex.ediet.customviews.HorizontalCalendarView;

/**
 * Implementing ViewBinding lets generic code that accepts any binding reach the tree through
 * getRoot without knowing this concrete layout.
 */
public final class ActivityDailyDiary2Binding implements ViewBinding {
  /**
   * This field is kept private and exposed through getRoot, which narrows the ViewBinding return
   * type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and non-null. bind calls the constructor only after every
   * lookup has succeeded, so a binding obtained through bind or inflate never holds a null view.
   */
  @NonNull
  public final TextView addExercise;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final CardView calCard;

  @NonNull
  public final TextView calVal;

  /**
   * This is the app's own HorizontalCalendarView from the customviews package. The layout's view
   * with ID calendar must be of that class or a subclass, or bind throws ClassCastException when
   * it assigns the lookup result.
   */
  @NonNull
  public final HorizontalCalendarView calendar;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final CardView dynamicFieldsCard;

  @NonNull
  public final RecyclerView dynamicRe;

  @NonNull
  public final Button save;

  @NonNull
  public final CardView sleepCard;

  @NonNull
  public final TextView sleepVal;

  @NonNull
  public final CardView stepCard;

  @NonNull
  public final TextView stepVal;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final CardView waterCard;

  @NonNull
  public final TextView waterVal;

  @NonNull
  public final ImageView workoutBanner;

  @NonNull
  public final CardView workoutList;

  @NonNull
  public final RecyclerView workoutRe;

  /**
   * The constructor is private, so instances only come from bind, which has already confirmed
   * every argument exists. It only stores the references and does no checking of its own.
   */
  private ActivityDailyDiary2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addExercise, @NonNull NestedScrollView bottomSheet,
      @NonNull CardView calCard, @NonNull TextView calVal, @NonNull HorizontalCalendarView calendar,
      @NonNull TextView dateLabel, @NonNull CardView dynamicFieldsCard,
      @NonNull RecyclerView dynamicRe, @NonNull Button save, @NonNull CardView sleepCard,
      @NonNull TextView sleepVal, @NonNull CardView stepCard, @NonNull TextView stepVal,
      @NonNull TextView toolbarText, @NonNull CardView waterCard, @NonNull TextView waterVal,
      @NonNull ImageView workoutBanner, @NonNull CardView workoutList,
      @NonNull RecyclerView workoutRe) {
    this.rootView = rootView;
    this.addExercise = addExercise;
    this.bottomSheet = bottomSheet;
    this.calCard = calCard;
    this.calVal = calVal;
    this.calendar = calendar;
    this.dateLabel = dateLabel;
    this.dynamicFieldsCard = dynamicFieldsCard;
    this.dynamicRe = dynamicRe;
    this.save = save;
    this.sleepCard = sleepCard;
    this.sleepVal = sleepVal;
    this.stepCard = stepCard;
    this.stepVal = stepVal;
    this.toolbarText = toolbarText;
    this.waterCard = waterCard;
    this.waterVal = waterVal;
    this.workoutBanner = workoutBanner;
    this.workoutList = workoutList;
    this.workoutRe = workoutRe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityDailyDiary2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This always inflates with attachToRoot false and then adds the root by hand when
   * attachToParent is true. The parent is still passed to the inflater so that it can derive the
   * root's layout params from it. Passing attachToParent true with a null parent throws
   * NullPointerException at addView, after inflation has already happened.
   */
  @NonNull
  public static ActivityDailyDiary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_diary2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a CoordinatorLayout and that contains all the IDs below,
   * whether or not it came from inflate.
   */
  @NonNull
  public static ActivityDailyDiary2Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, which is how the error message knows what to report.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw. Because of this, the first missing ID in this order is the one reported, even
    // when several are absent.
    missingId: {
      id = R.id.addExercise;
      // findChildViewById returns null when no view below rootView has the ID. Its result is cast
      // to the declared variable type, so a view of the wrong class throws ClassCastException
      // rather than breaking out.
      TextView addExercise = ViewBindings.findChildViewById(rootView, id);
      if (addExercise == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cal_card;
      CardView calCard = ViewBindings.findChildViewById(rootView, id);
      if (calCard == null) {
        break missingId;
      }

      id = R.id.calVal;
      TextView calVal = ViewBindings.findChildViewById(rootView, id);
      if (calVal == null) {
        break missingId;
      }

      id = R.id.calendar;
      HorizontalCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dynamic_fields_card;
      CardView dynamicFieldsCard = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldsCard == null) {
        break missingId;
      }

      id = R.id.dynamic_re;
      RecyclerView dynamicRe = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRe == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sleep_card;
      CardView sleepCard = ViewBindings.findChildViewById(rootView, id);
      if (sleepCard == null) {
        break missingId;
      }

      id = R.id.sleepVal;
      TextView sleepVal = ViewBindings.findChildViewById(rootView, id);
      if (sleepVal == null) {
        break missingId;
      }

      id = R.id.step_card;
      CardView stepCard = ViewBindings.findChildViewById(rootView, id);
      if (stepCard == null) {
        break missingId;
      }

      id = R.id.stepVal;
      TextView stepVal = ViewBindings.findChildViewById(rootView, id);
      if (stepVal == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.water_card;
      CardView waterCard = ViewBindings.findChildViewById(rootView, id);
      if (waterCard == null) {
        break missingId;
      }

      id = R.id.waterVal;
      TextView waterVal = ViewBindings.findChildViewById(rootView, id);
      if (waterVal == null) {
        break missingId;
      }

      id = R.id.workoutBanner;
      ImageView workoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (workoutBanner == null) {
        break missingId;
      }

      id = R.id.workoutList;
      CardView workoutList = ViewBindings.findChildViewById(rootView, id);
      if (workoutList == null) {
        break missingId;
      }

      id = R.id.workout_re;
      RecyclerView workoutRe = ViewBindings.findChildViewById(rootView, id);
      if (workoutRe == null) {
        break missingId;
      }

      // The root is cast only after all children have been found; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityDailyDiary2Binding((CoordinatorLayout) rootView, addExercise,
          bottomSheet, calCard, calVal, calendar, dateLabel, dynamicFieldsCard, dynamicRe, save,
          sleepCard, sleepVal, stepCard, stepVal, toolbarText, waterCard, waterVal, workoutBanner,
          workoutList, workoutRe);
    }
    // Converts the numeric ID into its full resource name so the message points at the layout
    // entry. For example, a missing save button is reported with a name ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked NullPointerException, callers need no try block, but a layout
    // lacking any required view crashes as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
