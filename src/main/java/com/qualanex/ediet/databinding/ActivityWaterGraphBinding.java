/*
 * Exposes the activity_water_graph layout as typed fields: a bar chart, a row of text views and a
 * setGoal container. inflate creates the layout and passes it to bind. bind looks up each child by
 * id and either returns a complete binding or throws, naming the first missing id. The root must
 * be a LinearLayout, because bind casts it before building the instance.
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

public final class ActivityWaterGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barGraph;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout setGoal;

  @NonNull
  public final TextView to;

  /**
   * Takes every view already resolved. Nothing here checks for null, because bind reaches this
   * constructor only after all eight lookups succeed.
   */
  private ActivityWaterGraphBinding(@NonNull LinearLayout rootView, @NonNull BarChart barGraph,
      @NonNull TextView current, @NonNull TextView from, @NonNull TextView goal,
      @NonNull TextView goalText, @NonNull TextView progress, @NonNull LinearLayout setGoal,
      @NonNull TextView to) {
    this.rootView = rootView;
    this.barGraph = barGraph;
    this.current = current;
    this.from = from;
    this.goal = goal;
    this.goalText = goalText;
    this.progress = progress;
    this.setGoal = setGoal;
    this.to = to;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root itself, which
    // is what bind expects to receive. If the layout were attached during inflation, the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_water_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterGraphBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. id is reassigned before each one, so after a
    // break it holds the id that failed.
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

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      // The resource id is goal_text while the field is goalText. Renaming either one means
      // changing this lookup to match.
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

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The cast happens last, so a root of the wrong type is reported as a ClassCastException
      // even when all children exist.
      return new ActivityWaterGraphBinding((LinearLayout) rootView, barGraph, current, from, goal,
          goalText, progress, setGoal, to);
    }
    // Produces the readable resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
