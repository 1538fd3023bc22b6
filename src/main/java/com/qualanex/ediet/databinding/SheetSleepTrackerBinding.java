/*
 * Binds the sheet_sleep_tracker layout, whose fields cover bed and wake-up rows with their time
 * labels, a sleep-hours display, a layout named waterLayout and a done label. inflate builds the
 * tree and passes the root to bind, which resolves nine children in field order. The first missing
 * child stops binding with a NullPointerException naming its ID, so a returned instance never
 * holds a null field.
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

/**
 * Fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views for its lifetime.
 */
public final class SheetSleepTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvBedTime;

  @NonNull
  public final TextView tvBedTimeLabel;

  @NonNull
  public final TextView tvWakeTime;

  @NonNull
  public final LinearLayout waterLayout;

  /**
   * Private so instances come only from bind, after all nine lookups have already succeeded.
   */
  private SheetSleepTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView done,
      @NonNull LinearLayout llBedTime, @NonNull LinearLayout llWakeUp,
      @NonNull LinearLayout sleepHourData, @NonNull TextView sleepHours,
      @NonNull TextView tvBedTime, @NonNull TextView tvBedTimeLabel, @NonNull TextView tvWakeTime,
      @NonNull LinearLayout waterLayout) {
    this.rootView = rootView;
    this.done = done;
    this.llBedTime = llBedTime;
    this.llWakeUp = llWakeUp;
    this.sleepHourData = sleepHourData;
    this.sleepHours = sleepHours;
    this.tvBedTime = tvBedTime;
    this.tvBedTimeLabel = tvBedTimeLabel;
    this.tvWakeTime = tvWakeTime;
    this.waterLayout = waterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSleepTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSleepTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the sheet root; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.sheet_sleep_tracker, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSleepTrackerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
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

      id = R.id.sleepHours;
      TextView sleepHours = ViewBindings.findChildViewById(rootView, id);
      if (sleepHours == null) {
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

      // The field waterLayout maps the water_layout ID, and the underscore form is what appears in
      // the error if it is missing.
      id = R.id.water_layout;
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SheetSleepTrackerBinding((LinearLayout) rootView, done, llBedTime, llWakeUp,
          sleepHourData, sleepHours, tvBedTime, tvBedTimeLabel, tvWakeTime, waterLayout);
    }
    // With llWakeUp and tvWakeTime both missing, only llWakeUp is named, since checking stops at
    // the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
