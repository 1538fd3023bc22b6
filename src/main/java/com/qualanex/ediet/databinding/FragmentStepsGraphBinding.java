/*
 * Holds typed references to the twelve views of the steps graph layout, under a RelativeLayout
 * root: a bar chart, a tab layout, several text views, daily, weekly and setGoal containers, and
 * an enable button with its own layout. Callers get an instance from inflate, which builds the
 * layout and passes its root to bind, or they call bind directly on a view tree that is already
 * inflated. bind looks up every view by id and either returns a complete binding or throws, so
 * each public field is set whenever an instance exists.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStepsGraphBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout daily;

  @NonNull
  public final Button enable;

  @NonNull
  public final RelativeLayout enableLayout;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout setGoal;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout weekly;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private FragmentStepsGraphBinding(@NonNull RelativeLayout rootView, @NonNull BarChart chart,
      @NonNull TextView current, @NonNull LinearLayout daily, @NonNull Button enable,
      @NonNull RelativeLayout enableLayout, @NonNull TextView goal, @NonNull TextView goalText,
      @NonNull TextView progress, @NonNull LinearLayout setGoal, @NonNull TabLayout tabLayout,
      @NonNull TextView text, @NonNull LinearLayout weekly) {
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

  @NonNull
  public static FragmentStepsGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepsGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflater returns the layout root itself rather
    // than the parent; when a parent is given, it is still used to generate the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_steps_graph, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepsGraphBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still naming the absent
    // view, and only a run in which all twelve views are found reaches the return.
    missingId: {
      id = R.id.chart;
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

      id = R.id.goalText;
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

      // The cast expects the layout's root element to be a RelativeLayout; any other root type
      // fails here with ClassCastException, not through the missing-view path.
      return new FragmentStepsGraphBinding((RelativeLayout) rootView, chart, current, daily, enable,
          enableLayout, goal, goalText, progress, setGoal, tabLayout, text, weekly);
    }
    // getResourceName gives the package:id/entry form of the id. For example, if tabLayout is
    // absent, the message ends in id/tabLayout instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
