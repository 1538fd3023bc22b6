/*
 * Holds typed references to the views of the calories graph layout: a BarChart, a TabLayout, a
 * Button and several text views and containers. Either inflate method inflates the layout and
 * passes its root to bind. bind looks up all twelve child views in a fixed order and builds the
 * object through the private constructor. A missing child makes bind throw rather than return a
 * partial binding.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCaloriesGraphBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from ViewBinding's
   * View to RelativeLayout.
   */
  private final RelativeLayout rootView;
  public final BarChart chart;
  public final TextView current;
  public final LinearLayout daily;
  public final Button enable;
  public final RelativeLayout enableLayout;
  public final TextView goal;
  public final TextView goalText;
  public final TextView progress;
  public final LinearLayout setGoal;
  public final TabLayout tabLayout;
  public final TextView text;
  public final LinearLayout weekly;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is
   * non-null once an instance exists.
   */
  private FragmentCaloriesGraphBinding(RelativeLayout rootView, BarChart chart, TextView current,
      LinearLayout daily, Button enable, RelativeLayout enableLayout, TextView goal,
      TextView goalText, TextView progress, LinearLayout setGoal, TabLayout tabLayout,
      TextView text, LinearLayout weekly) {
    this.rootView = rootView;
    this.chart = chart;
    this.current = current;
    this.daily = daily;
    this.enable = enable;
    this.enableLayout = enableLayout;
    this.goal = goal;
    this.goalText = goalText;
    this.progress = progress;
    this.setGoal = setGoal;
    this.tabLayout = tabLayout;
    this.text = text;
    this.weekly = weekly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentCaloriesGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaloriesGraphBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets the root's layout
    // parameters be built for it. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calories_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaloriesGraphBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup fails and control breaks out of the labeled
    // block, id still holds the ID of the first missing view, ready for the error message.
    int id;
    missingId: {
      id = R.id.chart;
      // findChildViewById returns null when no view with this ID exists inside rootView. Its
      // result is cast to the local's type, so a view of another class under this ID raises
      // ClassCastException instead.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.daily;
      LinearLayout daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.enable;
      Button enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.enableLayout;
      RelativeLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goal_text;
      TextView goalText = ViewBindings.findChildViewById(rootView, id);
      if (goalText == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.setGoal;
      LinearLayout setGoal = ViewBindings.findChildViewById(rootView, id);
      if (setGoal == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.weekly;
      LinearLayout weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout; a layout whose root is another class fails here
      // with ClassCastException.
      return new FragmentCaloriesGraphBinding((RelativeLayout) rootView, chart, current, daily,
          enable, enableLayout, goal, goalText, progress, setGoal, tabLayout, text, weekly);
    }
    // Reached only through break. For example, if the chart lookup fails first, the message ends
    // with the full resource name of R.id.chart, in the form package:id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
