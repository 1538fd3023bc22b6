/*
 * Binds the create-workout-plan layout to typed view fields. inflate builds
 * activity_create_workout_plan and passes the root to bind, which looks up ten required ids below
 * the root in a fixed order. Only when every lookup succeeds does it build the binding around the
 * root, cast to CoordinatorLayout. The first id not found ends the call with a
 * NullPointerException that names it.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * Instances exist only when bind has found every view, so no public field in a binding is ever
 * null.
 */
public final class ActivityCreateWorkoutPlanBinding implements ViewBinding {
  /**
   * This is the root view returned by getRoot; every other field refers to a view inside it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * addExercise is an AppCompatImageView, caloriesInsights is a CardView and noData is a
   * RelativeLayout; the lookups require each id to have that view type or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView addExercise;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final TextView cal;

  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final CardView caloriesInsights;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCreateWorkoutPlanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView addExercise, @NonNull AppBarLayout appbar,
      @NonNull TextView basicBtn, @NonNull TextView cal,
      @NonNull HorizontalCalendarView calendarView, @NonNull CardView caloriesInsights,
      @NonNull RelativeLayout noData, @NonNull RecyclerView re, @NonNull TextView save,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addExercise = addExercise;
    this.appbar = appbar;
    this.basicBtn = basicBtn;
    this.cal = cal;
    this.calendarView = calendarView;
    this.caloriesInsights = caloriesInsights;
    this.noData = noData;
    this.re = re;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout's own root; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_create_workout_plan, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateWorkoutPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before looking it up, so the statements after this block can report
    // exactly which view was missing.
    missingId: {
      id = R.id.addExercise;
      // A view that exists under this id but has a different class throws ClassCastException at
      // this assignment rather than being reported as missing.
      AppCompatImageView addExercise = ViewBindings.findChildViewById(rootView, id);
      if (addExercise == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.cal;
      TextView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.calendarView;
      HorizontalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.caloriesInsights;
      CardView caloriesInsights = ViewBindings.findChildViewById(rootView, id);
      if (caloriesInsights == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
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

      // The CoordinatorLayout cast comes after all lookups, so a root of another type fails with
      // ClassCastException only once every view has been found.
      return new ActivityCreateWorkoutPlanBinding((CoordinatorLayout) rootView, addExercise, appbar,
          basicBtn, cal, calendarView, caloriesInsights, noData, re, save, toolbar);
    }
    // Example: if addExercise through calendarView are found but caloriesInsights is absent, id is
    // R.id.caloriesInsights, and the message ends with id/caloriesInsights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
