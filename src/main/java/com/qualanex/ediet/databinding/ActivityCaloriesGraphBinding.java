/*
 * Binds the activity_calories_graph layout to a BarChart and five other required views under a
 * LinearLayout root. inflate creates the hierarchy, and bind checks each id in turn, building the
 * binding only when all six are present and otherwise throwing with the first missing id.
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

public final class ActivityCaloriesGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final LinearLayout setGoal;

  private ActivityCaloriesGraphBinding(@NonNull LinearLayout rootView, @NonNull BarChart barGraph,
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
  public static ActivityCaloriesGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaloriesGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets LayoutInflater attach, so the returned view is the layout root passed to bind;
    // when requested, attaching happens on the next line instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calories_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaloriesGraphBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If barGraph and current resolve but goal does not, the block
    // is left with id equal to R.id.goal, and goal_text, progress and setGoal are not searched.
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

      // Reached only when every lookup returned a view; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityCaloriesGraphBinding((LinearLayout) rootView, barGraph, current, goal,
          goalText, progress, setGoal);
    }
    // The resource name of the failing id goes into the NullPointerException message, so a
    // returned binding never has a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
