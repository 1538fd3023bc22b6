/*
 * Wraps an inflated fragment_progress layout, holding its CoordinatorLayout root and 17 child
 * views, including a LineChart and four marker ImageViews. Inflation goes through either inflate
 * overload into bind, which is the only caller of the private constructor. bind resolves each id
 * in a fixed order and throws a NullPointerException naming the first one missing, so a returned
 * binding always has every field set. Nothing here fills the chart, the texts or the markers;
 * callers do that through the public fields.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final TextView bmiText;

  @NonNull
  public final TextView bmiValue;

  /**
   * Typed as plain View here, while the bottom_sheet id is bound as NestedScrollView in the
   * payment history and more screens. Scroll methods need a cast on this field.
   */
  @NonNull
  public final View bottomSheet;

  /**
   * LineChart comes from the MPAndroidChart library. bind only finds the chart and applies no
   * data, axes or styling.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView currentBMIValue;

  @NonNull
  public final TextView daysSelect;

  /**
   * The four marker ImageViews are independent fields. The binding does not link them to bmiValue,
   * currentBMIValue or each other.
   */
  @NonNull
  public final ImageView idealMarker;

  @NonNull
  public final TextView log;

  @NonNull
  public final RelativeLayout noProgress;

  @NonNull
  public final ImageView obeseMarker;

  @NonNull
  public final ImageView overMarker;

  @NonNull
  public final LinearLayout setGoal;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView target;

  @NonNull
  public final ImageView underMarker;

  private FragmentProgressBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView basicBtn,
      @NonNull TextView bmiText, @NonNull TextView bmiValue, @NonNull View bottomSheet,
      @NonNull LineChart chart, @NonNull TextView current, @NonNull TextView currentBMIValue,
      @NonNull TextView daysSelect, @NonNull ImageView idealMarker, @NonNull TextView log,
      @NonNull RelativeLayout noProgress, @NonNull ImageView obeseMarker,
      @NonNull ImageView overMarker, @NonNull LinearLayout setGoal, @NonNull ImageView share,
      @NonNull TextView target, @NonNull ImageView underMarker) {
    this.rootView = rootView;
    this.basicBtn = basicBtn;
    this.bmiText = bmiText;
    this.bmiValue = bmiValue;
    this.bottomSheet = bottomSheet;
    this.chart = chart;
    this.current = current;
    this.currentBMIValue = currentBMIValue;
    this.daysSelect = daysSelect;
    this.idealMarker = idealMarker;
    this.log = log;
    this.noProgress = noProgress;
    this.obeseMarker = obeseMarker;
    this.overMarker = overMarker;
    this.setGoal = setGoal;
    this.share = share;
    this.target = target;
    this.underMarker = underMarker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach step calls
   * parent.addView itself after inflating with attachToRoot false.
   */
  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that matches fragment_progress, including one inflated elsewhere.
   */
  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. For example,
    // if chart is absent, id equals R.id.chart, and current through under_marker are never looked
    // up.
    missingId: {
      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.bmiText;
      TextView bmiText = ViewBindings.findChildViewById(rootView, id);
      if (bmiText == null) {
        break missingId;
      }

      id = R.id.bmiValue;
      TextView bmiValue = ViewBindings.findChildViewById(rootView, id);
      if (bmiValue == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Declared as View, so this lookup accepts any view class under bottom_sheet. Only absence
      // of the id can fail it.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.chart;
      // The generic result is cast to LineChart on assignment. A view of another class under chart
      // throws a ClassCastException here instead of breaking out.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.currentBMIValue;
      TextView currentBMIValue = ViewBindings.findChildViewById(rootView, id);
      if (currentBMIValue == null) {
        break missingId;
      }

      id = R.id.daysSelect;
      TextView daysSelect = ViewBindings.findChildViewById(rootView, id);
      if (daysSelect == null) {
        break missingId;
      }

      // Marker ids use underscores (ideal_marker, obese_marker, over_marker, under_marker) while
      // their fields are camel case. Search the layout by the underscore names.
      id = R.id.ideal_marker;
      ImageView idealMarker = ViewBindings.findChildViewById(rootView, id);
      if (idealMarker == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.noProgress;
      RelativeLayout noProgress = ViewBindings.findChildViewById(rootView, id);
      if (noProgress == null) {
        break missingId;
      }

      id = R.id.obese_marker;
      ImageView obeseMarker = ViewBindings.findChildViewById(rootView, id);
      if (obeseMarker == null) {
        break missingId;
      }

      id = R.id.over_marker;
      ImageView overMarker = ViewBindings.findChildViewById(rootView, id);
      if (overMarker == null) {
        break missingId;
      }

      id = R.id.setGoal;
      LinearLayout setGoal = ViewBindings.findChildViewById(rootView, id);
      if (setGoal == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.under_marker;
      ImageView underMarker = ViewBindings.findChildViewById(rootView, id);
      if (underMarker == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all 17 lookups succeed, so a wrong root
      // type fails here rather than earlier.
      return new FragmentProgressBinding((CoordinatorLayout) rootView, basicBtn, bmiText, bmiValue,
          bottomSheet, chart, current, currentBMIValue, daysSelect, idealMarker, log, noProgress,
          obeseMarker, overMarker, setGoal, share, target, underMarker);
    }
    // Turns the id held from the failing step into its resource name for the message. Only the
    // first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
