/*
 * Binds the sheet_select_workout layout, which holds four text inputs, two number pickers and a
 * done label. inflate creates the views and forwards the root to bind, which resolves all seven
 * children in the order the fields are declared. Any missing child stops the lookup and raises a
 * NullPointerException carrying that child's resource name, so a returned binding never holds a
 * null field.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetSelectWorkoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText count;

  @NonNull
  public final TextView done;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker min;

  @NonNull
  public final EditText reps;

  @NonNull
  public final EditText repsCount;

  @NonNull
  public final EditText unit;

  /**
   * Private so that instances come only from bind, after every lookup has already succeeded.
   */
  private SheetSelectWorkoutBinding(@NonNull LinearLayout rootView, @NonNull EditText count,
      @NonNull TextView done, @NonNull NumberPicker hour, @NonNull NumberPicker min,
      @NonNull EditText reps, @NonNull EditText repsCount, @NonNull EditText unit) {
    this.rootView = rootView;
    this.count = count;
    this.done = done;
    this.hour = hour;
    this.min = min;
    this.reps = reps;
    this.repsCount = repsCount;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSelectWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the sheet root rather than the parent; attaching
    // follows separately.
    View root = inflater.inflate(R.layout.sheet_select_workout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectWorkoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.count;
      EditText count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.hour;
      NumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      NumberPicker min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.reps;
      EditText reps = ViewBindings.findChildViewById(rootView, id);
      if (reps == null) {
        break missingId;
      }

      // The field repsCount maps the reps_count ID; the underscore form is what the error message
      // shows if this view is missing.
      id = R.id.reps_count;
      EditText repsCount = ViewBindings.findChildViewById(rootView, id);
      if (repsCount == null) {
        break missingId;
      }

      id = R.id.unit;
      EditText unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // All seven views were found; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new SheetSelectWorkoutBinding((LinearLayout) rootView, count, done, hour, min, reps,
          repsCount, unit);
    }
    // With both hour and unit missing, only hour is reported, since the lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
