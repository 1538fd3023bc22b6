/*
 * Holds typed references to the views of the fragment_food_stats layout, including a pie chart, a
 * bar chart and a tab layout, so callers use fields instead of id lookups. Either inflate overload
 * inflates the layout and passes its root to bind, which can also be called directly on a root
 * inflated elsewhere. bind resolves each required child by resource id in a fixed order and throws
 * a NullPointerException naming the first one not found. Otherwise it builds the instance through
 * the private constructor, casting the root to LinearLayout.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Only bind constructs instances, so every public field refers to a view that was found under the
 * root when binding happened.
 */
public final class FragmentFoodStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basicBtn;

  /**
   * chart and chart1 are different chart classes, and the generic lookup in bind takes its type
   * from the local variable, so an id that points at the other chart class fails there with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final BarChart chart1;

  @NonNull
  public final TextView complaince;

  @NonNull
  public final RelativeLayout daily;

  @NonNull
  public final LinearLayout dataAvailable;

  @NonNull
  public final LinearLayout dataAvailable1;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView missed;

  @NonNull
  public final TextView missedTotalTxt;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout noData1;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView pending;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView taken;

  @NonNull
  public final TextView takenTotalTxt;

  @NonNull
  public final RelativeLayout weekly;

  @NonNull
  public final TextView weeklyTotalTxt;

  /**
   * The argument order must match the one call in bind; many parameters share TextView,
   * RelativeLayout or LinearLayout, so a swapped pair would compile and bind the wrong view.
   */
  private FragmentFoodStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView basicBtn,
      @NonNull PieChart chart, @NonNull BarChart chart1, @NonNull TextView complaince,
      @NonNull RelativeLayout daily, @NonNull LinearLayout dataAvailable,
      @NonNull LinearLayout dataAvailable1, @NonNull LinearLayout footer, @NonNull TextView missed,
      @NonNull TextView missedTotalTxt, @NonNull RelativeLayout noData,
      @NonNull RelativeLayout noData1, @NonNull TextView noDataText, @NonNull TextView pending,
      @NonNull TabLayout tabLayout, @NonNull TextView taken, @NonNull TextView takenTotalTxt,
      @NonNull RelativeLayout weekly, @NonNull TextView weeklyTotalTxt) {
    this.rootView = rootView;
    this.basicBtn = basicBtn;
    this.chart = chart;
    this.chart1 = chart1;
    this.complaince = complaince;
    this.daily = daily;
    this.dataAvailable = dataAvailable;
    this.dataAvailable1 = dataAvailable1;
    this.footer = footer;
    this.missed = missed;
    this.missedTotalTxt = missedTotalTxt;
    this.noData = noData;
    this.noData1 = noData1;
    this.noDataText = noDataText;
    this.pending = pending;
    this.tabLayout = tabLayout;
    this.taken = taken;
    this.takenTotalTxt = takenTotalTxt;
    this.weekly = weekly;
    this.weeklyTotalTxt = weeklyTotalTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root element's layout_ attributes; prefer the
    // three-argument overload when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching, because with true the inflater returns the parent,
    // and bind would then search and cast that instead of the new root.
    View root = inflater.inflate(R.layout.fragment_food_stats, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodStatsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each null check breaks out of this block with id naming the failed lookup, skipping the
    // return below; when several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart1;
      BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.complaince;
      TextView complaince = ViewBindings.findChildViewById(rootView, id);
      if (complaince == null) {
        break missingId;
      }

      id = R.id.daily;
      RelativeLayout daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.dataAvailable;
      LinearLayout dataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (dataAvailable == null) {
        break missingId;
      }

      id = R.id.dataAvailable1;
      LinearLayout dataAvailable1 = ViewBindings.findChildViewById(rootView, id);
      if (dataAvailable1 == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.missed;
      TextView missed = ViewBindings.findChildViewById(rootView, id);
      if (missed == null) {
        break missingId;
      }

      id = R.id.missedTotalTxt;
      TextView missedTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (missedTotalTxt == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noData1;
      RelativeLayout noData1 = ViewBindings.findChildViewById(rootView, id);
      if (noData1 == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.pending;
      TextView pending = ViewBindings.findChildViewById(rootView, id);
      if (pending == null) {
        break missingId;
      }

      // Example: a layout that lacks tabLayout but holds every earlier view exits here, and the
      // thrown message ends with the resource name for R.id.tabLayout, in the form
      // package:id/tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.taken;
      TextView taken = ViewBindings.findChildViewById(rootView, id);
      if (taken == null) {
        break missingId;
      }

      id = R.id.takenTotalTxt;
      TextView takenTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (takenTotalTxt == null) {
        break missingId;
      }

      id = R.id.weekly;
      RelativeLayout weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weeklyTotalTxt;
      TextView weeklyTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTotalTxt == null) {
        break missingId;
      }

      // This throws ClassCastException if the root given to bind is not a LinearLayout, even
      // though every child was found.
      return new FragmentFoodStatsBinding((LinearLayout) rootView, basicBtn, chart, chart1,
          complaince, daily, dataAvailable, dataAvailable1, footer, missed, missedTotalTxt, noData,
          noData1, noDataText, pending, tabLayout, taken, takenTotalTxt, weekly, weeklyTotalTxt);
    }
    // Only a break reaches this line; the numeric id is turned into its readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
