/*
 * Binds the fragment_slep_graph layout, whose root is a LinearLayout, to typed view references.
 * inflate builds the tree and passes its root to bind, which looks up twelve required children by
 * id and hands them, with the root, to the private constructor. The object then exposes those
 * views as final public fields and returns the root from getRoot. Among the fields are an
 * MPAndroidChart BarChart and a Material TabLayout. The first child that is not found aborts
 * construction with a NullPointerException naming its id, so a returned binding holds no null
 * view.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSlepGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a BarChart, so the layout element with id chart must be a BarChart or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final LinearLayout daily;

  @NonNull
  public final TextView done;

  @NonNull
  public final LinearLayout llBedTime;

  @NonNull
  public final LinearLayout llWakeUp;

  @NonNull
  public final LinearLayout sleepHourData;

  @NonNull
  public final TextView sleepHours;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBedTime;

  @NonNull
  public final TextView tvBedTimeLabel;

  @NonNull
  public final TextView tvWakeTime;

  @NonNull
  public final LinearLayout weekly;

  /**
   * The constructor is called only from bind, once all twelve lookups have succeeded, and it
   * assigns the views without further checks.
   */
  private FragmentSlepGraphBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull LinearLayout daily, @NonNull TextView done, @NonNull LinearLayout llBedTime,
      @NonNull LinearLayout llWakeUp, @NonNull LinearLayout sleepHourData,
      @NonNull TextView sleepHours, @NonNull TabLayout tabLayout, @NonNull TextView tvBedTime,
      @NonNull TextView tvBedTimeLabel, @NonNull TextView tvWakeTime,
      @NonNull LinearLayout weekly) {
    this.rootView = rootView;
    this.chart = chart;
    this.daily = daily;
    this.done = done;
    this.llBedTime = llBedTime;
    this.llWakeUp = llWakeUp;
    this.sleepHourData = sleepHourData;
    this.sleepHours = sleepHours;
    this.tabLayout = tabLayout;
    this.tvBedTime = tvBedTime;
    this.tvBedTimeLabel = tvBedTimeLabel;
    this.tvWakeTime = tvWakeTime;
    this.weekly = weekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlepGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlepGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so that the returned view is the layout root rather than the parent.
    // Attaching happens afterwards through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_slep_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlepGraphBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A miss at any lookup breaks out of this block, skipping the constructor, with id left at the
    // failing lookup.
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.daily;
      LinearLayout daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.llBedTime;
      LinearLayout llBedTime = ViewBindings.findChildViewById(rootView, id);
      if (llBedTime == null) {
        break missingId;
      }

      id = R.id.llWakeUp;
      LinearLayout llWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (llWakeUp == null) {
        break missingId;
      }

      id = R.id.sleepHourData;
      LinearLayout sleepHourData = ViewBindings.findChildViewById(rootView, id);
      if (sleepHourData == null) {
        break missingId;
      }

      // sleepHourData and sleepHours are separate ids with different types, a LinearLayout and a
      // TextView, so each lookup checks its own class.
      id = R.id.sleepHours;
      TextView sleepHours = ViewBindings.findChildViewById(rootView, id);
      if (sleepHours == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBedTime;
      TextView tvBedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBedTime == null) {
        break missingId;
      }

      id = R.id.tvBedTimeLabel;
      TextView tvBedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBedTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvWakeTime;
      TextView tvWakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeTime == null) {
        break missingId;
      }

      id = R.id.weekly;
      LinearLayout weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of a
      // different class fails with ClassCastException rather than the missing-view message.
      return new FragmentSlepGraphBinding((LinearLayout) rootView, chart, daily, done, llBedTime,
          llWakeUp, sleepHourData, sleepHours, tabLayout, tvBedTime, tvBedTimeLabel, tvWakeTime,
          weekly);
    }
    // Example: if chart through sleepHours are found but tabLayout is not, id is R.id.tabLayout.
    // The message then ends with the resource name in package:id/tabLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
