/*
 * Binds the views of the fragment_progress_ediet layout to typed, final fields so a fragment can
 * reach them without its own findViewById calls. A caller either inflates the layout through one
 * of the two inflate methods or passes an already inflated root to bind. Both paths end in bind,
 * which looks up all 45 child views by id and only then builds the object through the private
 * constructor. If any view is missing, no object is created and a NullPointerException names the
 * first missing id. The CoordinatorLayout root is kept separately and returned by getRoot.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, directly or through inflate, so every public field is set exactly
 * once to a view that bind found. Each field points into the view tree under rootView. Adding a
 * view means adding a field here, a constructor parameter and assignment, and a lookup in bind, in
 * matching order.
 */
public final class FragmentProgressEdietBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView abd;

  @NonNull
  public final TextView abd1;

  @NonNull
  public final TextView arms;

  @NonNull
  public final TextView arms1;

  @NonNull
  public final AppCompatImageView arrowTargetWeight;

  @NonNull
  public final ImageView bmiIndicator;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * The chart comes from the MPAndroidChart library, so bind accepts a view with this id only if
   * it is a LineChart or a subclass.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView chest;

  @NonNull
  public final TextView chest1;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView currentBMIValue;

  @NonNull
  public final RecyclerView currentRe;

  @NonNull
  public final TextView currentWeight;

  @NonNull
  public final TextView currentWeightUnit;

  @NonNull
  public final LinearLayout daily;

  @NonNull
  public final EditText duration;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final EditText filter;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final TextView hips;

  @NonNull
  public final TextView hips1;

  @NonNull
  public final TextView history;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final LinearLayout layTargetWeight;

  @NonNull
  public final LinearLayout logs;

  @NonNull
  public final AppCompatImageView maleFemale;

  @NonNull
  public final LinearLayout measurementTracker;

  @NonNull
  public final RelativeLayout noGraph;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final ImageView share2;

  @NonNull
  public final RecyclerView startRe;

  @NonNull
  public final TextView startWeight;

  @NonNull
  public final TextView startWeightUnit;

  /**
   * This is a Material Components TabLayout, not a framework widget, so the layout must declare
   * that class or a subclass under this id.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView targetWeight;

  @NonNull
  public final TextView targetWeightUnit;

  @NonNull
  public final TextView thigh;

  @NonNull
  public final TextView thigh1;

  @NonNull
  public final TextView upcoming;

  @NonNull
  public final TextView updateWeight;

  @NonNull
  public final TextView updateWeight1;

  @NonNull
  public final TextView waist;

  @NonNull
  public final TextView waist1;

  /**
   * The constructor does no checks of its own and relies on bind having found every argument
   * non-null. Its parameters are positional and many share the type TextView, so a swap in the
   * call at the end of bind would still compile but bind the wrong views.
   */
  private FragmentProgressEdietBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView abd,
      @NonNull TextView abd1, @NonNull TextView arms, @NonNull TextView arms1,
      @NonNull AppCompatImageView arrowTargetWeight, @NonNull ImageView bmiIndicator,
      @NonNull NestedScrollView bottomSheet, @NonNull LineChart chart, @NonNull TextView chest,
      @NonNull TextView chest1, @NonNull FrameLayout container, @NonNull TextView currentBMIValue,
      @NonNull RecyclerView currentRe, @NonNull TextView currentWeight,
      @NonNull TextView currentWeightUnit, @NonNull LinearLayout daily, @NonNull EditText duration,
      @NonNull TextView durationLabel, @NonNull EditText filter, @NonNull TextView filterLabel,
      @NonNull TextView hips, @NonNull TextView hips1, @NonNull TextView history,
      @NonNull ImageView image, @NonNull TextView lastUpdated,
      @NonNull LinearLayout layTargetWeight, @NonNull LinearLayout logs,
      @NonNull AppCompatImageView maleFemale, @NonNull LinearLayout measurementTracker,
      @NonNull RelativeLayout noGraph, @NonNull RecyclerView re, @NonNull ImageView share2,
      @NonNull RecyclerView startRe, @NonNull TextView startWeight,
      @NonNull TextView startWeightUnit, @NonNull TabLayout tabLayout,
      @NonNull TextView targetWeight, @NonNull TextView targetWeightUnit, @NonNull TextView thigh,
      @NonNull TextView thigh1, @NonNull TextView upcoming, @NonNull TextView updateWeight,
      @NonNull TextView updateWeight1, @NonNull TextView waist, @NonNull TextView waist1) {
    this.rootView = rootView;
    this.abd = abd;
    this.abd1 = abd1;
    this.arms = arms;
    this.arms1 = arms1;
    this.arrowTargetWeight = arrowTargetWeight;
    this.bmiIndicator = bmiIndicator;
    this.bottomSheet = bottomSheet;
    this.chart = chart;
    this.chest = chest;
    this.chest1 = chest1;
    this.container = container;
    this.currentBMIValue = currentBMIValue;
    this.currentRe = currentRe;
    this.currentWeight = currentWeight;
    this.currentWeightUnit = currentWeightUnit;
    this.daily = daily;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.filter = filter;
    this.filterLabel = filterLabel;
    this.hips = hips;
    this.hips1 = hips1;
    this.history = history;
    this.image = image;
    this.lastUpdated = lastUpdated;
    this.layTargetWeight = layTargetWeight;
    this.logs = logs;
    this.maleFemale = maleFemale;
    this.measurementTracker = measurementTracker;
    this.noGraph = noGraph;
    this.re = re;
    this.share2 = share2;
    this.startRe = startRe;
    this.startWeight = startWeight;
    this.startWeightUnit = startWeightUnit;
    this.tabLayout = tabLayout;
    this.targetWeight = targetWeight;
    this.targetWeightUnit = targetWeightUnit;
    this.thigh = thigh;
    this.thigh1 = thigh1;
    this.upcoming = upcoming;
    this.updateWeight = updateWeight;
    this.updateWeight1 = updateWeight1;
    this.waist = waist;
    this.waist1 = waist1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the same view that was passed to bind, cast to CoordinatorLayout, and not a new
    // lookup.
    return rootView;
  }

  @NonNull
  public static FragmentProgressEdietBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent type to build LayoutParams from, so the
    // root's layout_ attributes in the XML are not applied until some caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressEdietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout's own root rather than the parent.
    // The parent is still passed so LayoutParams match the parent's type.
    View root = inflater.inflate(R.layout.fragment_progress_ediet, parent, false);
    // A true attachToParent requires a non-null parent, because the parent is used directly on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * The method accepts any view, but succeeds only if all 45 ids resolve beneath it and the view
   * itself is a CoordinatorLayout. The lookups run in alphabetical order of field name, so when
   * several views are missing, only the first in that order is reported. For example, if both
   * chart and waist are absent, the message names chart.
   */
  @NonNull
  public static FragmentProgressEdietBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labelled block replaces 45 separate throw statements. Any break jumps past the constructor
    // call to the error code below, and id still holds the failing lookup's value.
    missingId: {
      id = R.id.abd;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // with this id but an unrelated type fails with a ClassCastException, not with the
      // missing-view error.
      TextView abd = ViewBindings.findChildViewById(rootView, id);
      if (abd == null) {
        break missingId;
      }

      id = R.id.abd1;
      TextView abd1 = ViewBindings.findChildViewById(rootView, id);
      if (abd1 == null) {
        break missingId;
      }

      id = R.id.arms;
      TextView arms = ViewBindings.findChildViewById(rootView, id);
      if (arms == null) {
        break missingId;
      }

      id = R.id.arms1;
      TextView arms1 = ViewBindings.findChildViewById(rootView, id);
      if (arms1 == null) {
        break missingId;
      }

      id = R.id.arrowTargetWeight;
      AppCompatImageView arrowTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (arrowTargetWeight == null) {
        break missingId;
      }

      id = R.id.bmiIndicator;
      ImageView bmiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bmiIndicator == null) {
        break missingId;
      }

      // The resource id uses snake_case while the field is camelCase. The field name is derived
      // from the id, so renaming the id in XML changes both names.
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chest;
      TextView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.chest1;
      TextView chest1 = ViewBindings.findChildViewById(rootView, id);
      if (chest1 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.currentBMIValue;
      TextView currentBMIValue = ViewBindings.findChildViewById(rootView, id);
      if (currentBMIValue == null) {
        break missingId;
      }

      id = R.id.currentRe;
      RecyclerView currentRe = ViewBindings.findChildViewById(rootView, id);
      if (currentRe == null) {
        break missingId;
      }

      id = R.id.currentWeight;
      TextView currentWeight = ViewBindings.findChildViewById(rootView, id);
      if (currentWeight == null) {
        break missingId;
      }

      id = R.id.currentWeightUnit;
      TextView currentWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (currentWeightUnit == null) {
        break missingId;
      }

      id = R.id.daily;
      LinearLayout daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.duration;
      EditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.filter;
      EditText filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterLabel;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.hips;
      TextView hips = ViewBindings.findChildViewById(rootView, id);
      if (hips == null) {
        break missingId;
      }

      id = R.id.hips1;
      TextView hips1 = ViewBindings.findChildViewById(rootView, id);
      if (hips1 == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lastUpdated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.layTargetWeight;
      LinearLayout layTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (layTargetWeight == null) {
        break missingId;
      }

      id = R.id.logs;
      LinearLayout logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.maleFemale;
      AppCompatImageView maleFemale = ViewBindings.findChildViewById(rootView, id);
      if (maleFemale == null) {
        break missingId;
      }

      // This is the same snake_case id to camelCase field mapping as bottom_sheet above.
      id = R.id.measurement_tracker;
      LinearLayout measurementTracker = ViewBindings.findChildViewById(rootView, id);
      if (measurementTracker == null) {
        break missingId;
      }

      id = R.id.noGraph;
      RelativeLayout noGraph = ViewBindings.findChildViewById(rootView, id);
      if (noGraph == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.share2;
      ImageView share2 = ViewBindings.findChildViewById(rootView, id);
      if (share2 == null) {
        break missingId;
      }

      id = R.id.startRe;
      RecyclerView startRe = ViewBindings.findChildViewById(rootView, id);
      if (startRe == null) {
        break missingId;
      }

      id = R.id.startWeight;
      TextView startWeight = ViewBindings.findChildViewById(rootView, id);
      if (startWeight == null) {
        break missingId;
      }

      id = R.id.startWeightUnit;
      TextView startWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (startWeightUnit == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.targetWeight;
      TextView targetWeight = ViewBindings.findChildViewById(rootView, id);
      if (targetWeight == null) {
        break missingId;
      }

      id = R.id.targetWeightUnit;
      TextView targetWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (targetWeightUnit == null) {
        break missingId;
      }

      id = R.id.thigh;
      TextView thigh = ViewBindings.findChildViewById(rootView, id);
      if (thigh == null) {
        break missingId;
      }

      id = R.id.thigh1;
      TextView thigh1 = ViewBindings.findChildViewById(rootView, id);
      if (thigh1 == null) {
        break missingId;
      }

      id = R.id.upcoming;
      TextView upcoming = ViewBindings.findChildViewById(rootView, id);
      if (upcoming == null) {
        break missingId;
      }

      id = R.id.updateWeight;
      TextView updateWeight = ViewBindings.findChildViewById(rootView, id);
      if (updateWeight == null) {
        break missingId;
      }

      id = R.id.updateWeight1;
      TextView updateWeight1 = ViewBindings.findChildViewById(rootView, id);
      if (updateWeight1 == null) {
        break missingId;
      }

      id = R.id.waist;
      TextView waist = ViewBindings.findChildViewById(rootView, id);
      if (waist == null) {
        break missingId;
      }

      id = R.id.waist1;
      TextView waist1 = ViewBindings.findChildViewById(rootView, id);
      if (waist1 == null) {
        break missingId;
      }

      // This is reached only when all 45 lookups succeed. The cast requires the passed root itself
      // to be a CoordinatorLayout, which a child found elsewhere would not satisfy.
      return new FragmentProgressEdietBinding((CoordinatorLayout) rootView, abd, abd1, arms, arms1,
          arrowTargetWeight, bmiIndicator, bottomSheet, chart, chest, chest1, container,
          currentBMIValue, currentRe, currentWeight, currentWeightUnit, daily, duration,
          durationLabel, filter, filterLabel, hips, hips1, history, image, lastUpdated,
          layTargetWeight, logs, maleFemale, measurementTracker, noGraph, re, share2, startRe,
          startWeight, startWeightUnit, tabLayout, targetWeight, targetWeightUnit, thigh, thigh1,
          upcoming, updateWeight, updateWeight1, waist, waist1);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name. If
    // R.id.chart was missing, the message ends with something like com.qualanex.ediet:id/chart
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never holds a partly filled binding.
    // Every field it can read is guaranteed to be non-null, as the NonNull annotations state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
