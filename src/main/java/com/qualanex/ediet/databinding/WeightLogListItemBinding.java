/*
 * Wraps one row from R.layout.weight_log_list_item: a LinearLayout root holding a date label, an
 * indicator image and a weight label. inflate builds the tree and passes it to bind. bind looks up
 * all three children and throws NullPointerException naming the first one missing, so every field
 * is non-null after construction.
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

public final class WeightLogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView weight;

  private WeightLogListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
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
  public static WeightLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.weight_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightLogListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date, indicator, weight, and id keeps the last one tried. For example, if date
    // is found but indicator is not, the exception names the indicator ID.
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

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise; it runs only after all three lookups succeed.
      return new WeightLogListItemBinding((LinearLayout) rootView, date, indicator, weight);
    }
    // Reached only through a break, and it turns the failing ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
