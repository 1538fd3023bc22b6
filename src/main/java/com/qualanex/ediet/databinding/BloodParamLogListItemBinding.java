/*
 * Holds direct references to the three child views of the blood_param_log_list_item layout: a date
 * text, an indicator image and a text named weight. inflate builds the layout and passes its root
 * to bind. bind looks up date, indicator and weight in that order below the LinearLayout root. It
 * throws on the first one missing, or returns a binding whose fields never change.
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

public final class BloodParamLogListItemBinding implements ViewBinding {
  /**
   * The root is not also exposed as a named field; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView weight;

  private BloodParamLogListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView indicator, @NonNull TextView weight) {
    this.rootView = rootView;
    this.date = date;
    this.indicator = indicator;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodParamLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodParamLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the row root and not the container. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.blood_param_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodParamLogListItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Looked up under the ID weight; the view type is TextView.
      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new BloodParamLogListItemBinding((LinearLayout) rootView, date, indicator, weight);
    }
    // Example: if date and indicator are found but weight is not, id holds R.id.weight, and the
    // message ends with id/weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
