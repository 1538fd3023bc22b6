/*
 * Holds typed references to the six text views of the activity_bmishow layout, so callers reach
 * them without their own lookups. Either inflate overload inflates that layout and hands its root
 * to bind. bind looks up each id beneath that root and builds an instance only once all six are
 * found; otherwise it throws, naming the first id that was missing. getRoot returns the
 * LinearLayout those views were found under.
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

public final class ActivityBmishowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bmiBig;

  @NonNull
  public final TextView bmiValue;

  @NonNull
  public final TextView currentWeight;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView idealBMI;

  @NonNull
  public final TextView idealWeight;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned a view; that is what keeps each public field non-null.
   */
  private ActivityBmishowBinding(@NonNull LinearLayout rootView, @NonNull TextView bmiBig,
      @NonNull TextView bmiValue, @NonNull TextView currentWeight, @NonNull TextView done,
      @NonNull TextView idealBMI, @NonNull TextView idealWeight) {
    this.rootView = rootView;
    this.bmiBig = bmiBig;
    this.bmiValue = bmiValue;
    this.currentWeight = currentWeight;
    this.done = done;
    this.idealBMI = idealBMI;
    this.idealWeight = idealWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmishowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmishowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it. Attaching
    // stays false here and is done on the next line, because with attach set the inflater would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_bmishow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmishowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in field order, and the first one not found ends the search: if both done
    // and idealWeight were absent, id would hold R.id.done at the break, and only that name would
    // be reported.
    missingId: {
      id = R.id.bmiBig;
      TextView bmiBig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bmiBig == null) {
        break missingId;
      }

      id = R.id.bmiValue;
      TextView bmiValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bmiValue == null) {
        break missingId;
      }

      id = R.id.currentWeight;
      TextView currentWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentWeight == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.idealBMI;
      TextView idealBMI = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idealBMI == null) {
        break missingId;
      }

      id = R.id.idealWeight;
      TextView idealWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idealWeight == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of another type
      // throws ClassCastException here instead of the exception below.
      return new ActivityBmishowBinding((LinearLayout) rootView, bmiBig, bmiValue, currentWeight,
          done, idealBMI, idealWeight);
    }
    // Reached only through a break, while id still holds the failing id; getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
