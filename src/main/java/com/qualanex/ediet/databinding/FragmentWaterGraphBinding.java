/*
 * Binds a layout with a LinearLayout root. It holds a bar chart, a tab layout, daily, weekly and
 * setGoal containers, a CircularFillableLoaders widget, two image views and the text views
 * todayWater, goalText, progress, from and to. inflate creates the views and delegates to bind.
 * bind looks up all thirteen by id in alphabetical order and throws on the first one that is
 * absent. A binding therefore exists only when every lookup succeeded, so callers can use each
 * public field without null checks.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

public final class FragmentWaterGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final LinearLayout daily;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final ImageView less;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout setGoal;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView todayWater;

  /**
   * This third-party widget is found by id like the others and is never null in a built binding.
   */
  @NonNull
  public final CircularFillableLoaders waterLoader;

  @NonNull
  public final LinearLayout weekly;

  /**
   * The parameter order matches the field order, and bind passes the views in the same order in
   * which it found them.
   */
  private FragmentWaterGraphBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull LinearLayout daily, @NonNull TextView from, @NonNull TextView goalText,
      @NonNull ImageView less, @NonNull ImageView more, @NonNull TextView progress,
      @NonNull LinearLayout setGoal, @NonNull TabLayout tabLayout, @NonNull TextView to,
      @NonNull TextView todayWater, @NonNull CircularFillableLoaders waterLoader,
      @NonNull LinearLayout weekly) {
    this.rootView = rootView;
    this.chart = chart;
    this.daily = daily;
    this.from = from;
    this.goalText = goalText;
    this.less = less;
    this.more = more;
    this.progress = progress;
    this.setGoal = setGoal;
    this.tabLayout = tabLayout;
    this.to = to;
    this.todayWater = todayWater;
    this.waterLoader = waterLoader;
    this.weekly = weekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so nothing is attached and no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root, which bind needs; the
    // parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_water_graph, parent, false);
    // Attaching is manual and needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterGraphBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: each null result breaks out with id naming the missing view, and the return
    // runs only after all thirteen lookups succeed.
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

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.goalText;
      TextView goalText = ViewBindings.findChildViewById(rootView, id);
      if (goalText == null) {
        break missingId;
      }

      id = R.id.less;
      ImageView less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.todayWater;
      TextView todayWater = ViewBindings.findChildViewById(rootView, id);
      if (todayWater == null) {
        break missingId;
      }

      id = R.id.waterLoader;
      // findChildViewById is generic, so the cast to CircularFillableLoaders happens at this
      // assignment. A view of another class under this id fails here with ClassCastException
      // rather than taking the missing-id path.
      CircularFillableLoaders waterLoader = ViewBindings.findChildViewById(rootView, id);
      if (waterLoader == null) {
        break missingId;
      }

      id = R.id.weekly;
      LinearLayout weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws.
      return new FragmentWaterGraphBinding((LinearLayout) rootView, chart, daily, from, goalText,
          less, more, progress, setGoal, tabLayout, to, todayWater, waterLoader, weekly);
    }
    // For example, if waterLoader is absent, the message ends with its resource name in the form
    // package:id/waterLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
