/*
 * Binds the meal_duration_lisr_item layout: a RelativeLayout root with a LinearLayout, back, and
 * two TextViews, day and unit. bind checks back, day and unit in that order, throws with the first
 * missing id's resource name, and otherwise builds the binding; both inflate overloads end in
 * bind.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MealDurationLisrItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView unit;

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
  private MealDurationLisrItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull TextView day, @NonNull TextView unit) {
    this.rootView = rootView;
    this.back = back;
    this.day = day;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealDurationLisrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealDurationLisrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_duration_lisr_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealDurationLisrItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.unit;
      // Order decides the message: if day and unit are both missing, only day is reported because
      // the block is left at the first failure.
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout, even after all three
      // children were found.
      return new MealDurationLisrItemBinding((RelativeLayout) rootView, back, day, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
