/*
 * Holds direct references to the views of the blood_parameter_list_item layout: a date text, a
 * CardView named itemBack, and a RecyclerView named testRe nested under a LinearLayout root.
 * inflate builds the layout and passes the root to bind. bind looks up the three views in order
 * and throws on the first one absent; otherwise it builds the binding. This binding only exposes
 * the RecyclerView and does no adapter setup.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class BloodParameterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * A CardView found by ID inside the row, not the root; the root here is a LinearLayout.
   */
  @NonNull
  public final CardView itemBack;

  /**
   * Only the reference is held; any adapter or layout manager must be set by the code using this
   * binding.
   */
  @NonNull
  public final RecyclerView testRe;

  private BloodParameterListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull CardView itemBack, @NonNull RecyclerView testRe) {
    this.rootView = rootView;
    this.date = date;
    this.itemBack = itemBack;
    this.testRe = testRe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodParameterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodParameterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the row's layout params resolve, while attach is false so inflate returns
    // the row itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.blood_parameter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodParameterListItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.itemBack;
      CardView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.testRe;
      RecyclerView testRe = ViewBindings.findChildViewById(rootView, id);
      if (testRe == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new BloodParameterListItemBinding((LinearLayout) rootView, date, itemBack, testRe);
    }
    // Example: with date present but itemBack missing, id holds R.id.itemBack, and the message
    // shows its package:id/itemBack name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
