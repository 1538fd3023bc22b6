/*
 * Inflates or wraps the measurements layout and returns a holder for its LinearLayout root and
 * sixteen child views, including an MPAndroidChart LineChart and a TabLayout. Each inflate
 * overload inflates without attaching through the inflater, optionally adds the root to the given
 * parent, then calls bind. bind resolves every view by ID and either throws a NullPointerException
 * naming the first absent one or builds the holder through the private constructor, so every field
 * is non-null once an instance exists.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Public fields are final and set once, so the holder stays tied to the single view hierarchy it
 * was bound to.
 */
public final class ActivityMeasurementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final EditText filter;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout logs;

  @NonNull
  public final RecyclerView measurementsRe;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout noGraph;

  @NonNull
  public final LinearLayout overview;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView tabularData;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after every lookup succeeds. Several parameters share a type
   * (LinearLayout, RelativeLayout, RecyclerView, TextView), so the argument order in bind must
   * match this list.
   */
  private ActivityMeasurementsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView basicBtn, @NonNull LineChart chart,
      @NonNull TextView durationLabel, @NonNull EditText filter, @NonNull TextView filterLabel,
      @NonNull LinearLayout history, @NonNull ImageView image, @NonNull LinearLayout logs,
      @NonNull RecyclerView measurementsRe, @NonNull RelativeLayout noData,
      @NonNull RelativeLayout noGraph, @NonNull LinearLayout overview, @NonNull TabLayout tabLayout,
      @NonNull RecyclerView tabularData, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.basicBtn = basicBtn;
    this.chart = chart;
    this.durationLabel = durationLabel;
    this.filter = filter;
    this.filterLabel = filterLabel;
    this.history = history;
    this.image = image;
    this.logs = logs;
    this.measurementsRe = measurementsRe;
    this.noData = noData;
    this.noGraph = noGraph;
    this.overview = overview;
    this.tabLayout = tabLayout;
    this.tabularData = tabularData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false yields LayoutParams from parent while still returning the
    // layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_measurements, parent, false);
    // parent must be non-null when attachToParent is true; the view is added before bind runs, so
    // it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasurementsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.chart;
      // The LineChart class must be available at runtime for this lookup; a view with this ID but
      // another class raises ClassCastException on assignment.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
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

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logs;
      LinearLayout logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      // The ID is measurements_re in the layout while the field is measurementsRe; renaming either
      // side means updating this lookup.
      id = R.id.measurements_re;
      RecyclerView measurementsRe = ViewBindings.findChildViewById(rootView, id);
      if (measurementsRe == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noGraph;
      RelativeLayout noGraph = ViewBindings.findChildViewById(rootView, id);
      if (noGraph == null) {
        break missingId;
      }

      id = R.id.overview;
      LinearLayout overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabularData;
      RecyclerView tabularData = ViewBindings.findChildViewById(rootView, id);
      if (tabularData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new ActivityMeasurementsBinding((LinearLayout) rootView, appbar, basicBtn, chart,
          durationLabel, filter, filterLabel, history, image, logs, measurementsRe, noData, noGraph,
          overview, tabLayout, tabularData, toolbar);
    }
    // id still holds the ID whose lookup failed, so this resolves that ID's resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
