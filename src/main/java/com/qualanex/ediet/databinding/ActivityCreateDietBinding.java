/*
 * Binds the create-diet layout to typed view fields: inflate builds activity_create_diet and
 * passes its root to bind. bind checks each required id below the root in a fixed order and builds
 * the binding only when all twelve are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * Only bind creates instances, so each public field in a returned binding is non-null and fixed
 * for its lifetime.
 */
public final class ActivityCreateDietBinding implements ViewBinding {
  /**
   * This is the CoordinatorLayout root returned by getRoot; the other fields are views found
   * beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final TextView carbsTxt;

  @NonNull
  public final TextView fatTxt;

  @NonNull
  public final TextView fiberTxt;

  @NonNull
  public final TextView protienTxt;

  /**
   * re is a RecyclerView and calendarView is a HorizontalCalendarView from the horizontalcalendar
   * library; the layout must contain both, just like the TextViews.
   */
  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView saveDiet;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView totalCal;

  private ActivityCreateDietBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull NestedScrollView bottomSheet,
      @NonNull HorizontalCalendarView calendarView, @NonNull TextView carbsTxt,
      @NonNull TextView fatTxt, @NonNull TextView fiberTxt, @NonNull TextView protienTxt,
      @NonNull RecyclerView re, @NonNull TextView saveDiet, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull TextView totalCal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.calendarView = calendarView;
    this.carbsTxt = carbsTxt;
    this.fatTxt = fatTxt;
    this.fiberTxt = fiberTxt;
    this.protienTxt = protienTxt;
    this.re = re;
    this.saveDiet = saveDiet;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.totalCal = totalCal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the inflated root itself is returned; the
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_create_diet, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDietBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed; the
    // constructor is reached only when no lookup returned null.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.calendarView;
      HorizontalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.carbsTxt;
      TextView carbsTxt = ViewBindings.findChildViewById(rootView, id);
      if (carbsTxt == null) {
        break missingId;
      }

      id = R.id.fatTxt;
      TextView fatTxt = ViewBindings.findChildViewById(rootView, id);
      if (fatTxt == null) {
        break missingId;
      }

      id = R.id.fiberTxt;
      TextView fiberTxt = ViewBindings.findChildViewById(rootView, id);
      if (fiberTxt == null) {
        break missingId;
      }

      // The lookup uses R.id.protienTxt exactly as spelled, so a layout id spelled any other way
      // is not found and triggers the missing-view error.
      id = R.id.protienTxt;
      TextView protienTxt = ViewBindings.findChildViewById(rootView, id);
      if (protienTxt == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.saveDiet;
      TextView saveDiet = ViewBindings.findChildViewById(rootView, id);
      if (saveDiet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.totalCal;
      TextView totalCal = ViewBindings.findChildViewById(rootView, id);
      if (totalCal == null) {
        break missingId;
      }

      // Every local here is non-null; the root is cast to CoordinatorLayout only after all the
      // checks, so a root of another type throws ClassCastException instead.
      return new ActivityCreateDietBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
          calendarView, carbsTxt, fatTxt, fiberTxt, protienTxt, re, saveDiet, toolbar, toolbarText,
          totalCal);
    }
    // Example: if appbar and bottom_sheet are found but calendarView is missing, id is
    // R.id.calendarView, and the message ends with its resource name in package:id/calendarView
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
