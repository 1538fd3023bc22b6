/*
 * Binds the steps graph layout to typed fields: a BarChart, four TextViews and a LinearLayout
 * under a LinearLayout root. inflate builds the tree from R.layout.activity_steps_graph and passes
 * its root to bind, which looks up the six views in a fixed order. If any is absent, bind throws a
 * NullPointerException naming the first missing ID. Every field of a built instance is therefore
 * non-null and final.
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

public final class ActivityStepsGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * BarChart comes from the charting library, so the layout must declare that class at
   * R.id.barGraph or the assignment in bind fails.
   */
  @NonNull
  public final BarChart barGraph;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final TextView progress;

  /**
   * setGoal is a LinearLayout, not a TextView like the fields above it.
   */
  @NonNull
  public final LinearLayout setGoal;

  private ActivityStepsGraphBinding(@NonNull LinearLayout rootView, @NonNull BarChart barGraph,
      @NonNull TextView current, @NonNull TextView goal, @NonNull TextView goalText,
      @NonNull TextView progress, @NonNull LinearLayout setGoal) {
    this.rootView = rootView;
    this.barGraph = barGraph;
    this.current = current;
    this.goal = goal;
    this.goalText = goalText;
    this.progress = progress;
    this.setGoal = setGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepsGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepsGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_steps_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepsGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment happens before its search, so a break leaves id naming the view that was
    // not found. For example, if barGraph, current and goal are found but goal_text is missing, id
    // is R.id.goal_text and the error names it.
    missingId: {
      id = R.id.barGraph;
      BarChart barGraph = ViewBindings.findChildViewById(rootView, id);
      if (barGraph == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityStepsGraphBinding((LinearLayout) rootView, barGraph, current, goal,
          goalText, progress, setGoal);
    }
    // getResourceName converts the integer ID to its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
