/*
 * Binds one row of the food options list: a LinearLayout root with four TextViews and an inner
 * LinearLayout. inflate creates the row and bind resolves its five children by id, throwing
 * NullPointerException for the first that is missing instead of returning a partial binding. The
 * ids match five of those in FoodListItemBinding, so the same resource ids name views in two
 * layouts; bind keeps them apart by searching only under the row it is given.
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

public final class FoodOptionListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodCal;

  @NonNull
  public final LinearLayout foodLayout;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodNotes;

  @NonNull
  public final TextView foodQuant;

  private FoodOptionListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView foodCal,
      @NonNull LinearLayout foodLayout, @NonNull TextView foodName, @NonNull TextView foodNotes,
      @NonNull TextView foodQuant) {
    this.rootView = rootView;
    this.foodCal = foodCal;
    this.foodLayout = foodLayout;
    this.foodName = foodName;
    this.foodNotes = foodNotes;
    this.foodQuant = foodQuant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodOptionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodOptionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the row's own LinearLayout; parent, if given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.food_option_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order foodCal, foodLayout, foodName, foodNotes, foodQuant decides which id is reported:
   * with foodLayout and foodQuant both missing, the message names foodLayout.
   */
  @NonNull
  public static FoodOptionListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.foodCal;
      TextView foodCal = ViewBindings.findChildViewById(rootView, id);
      if (foodCal == null) {
        break missingId;
      }

      id = R.id.foodLayout;
      LinearLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.foodName;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.foodNotes;
      TextView foodNotes = ViewBindings.findChildViewById(rootView, id);
      if (foodNotes == null) {
        break missingId;
      }

      id = R.id.foodQuant;
      TextView foodQuant = ViewBindings.findChildViewById(rootView, id);
      if (foodQuant == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FoodOptionListRowBinding((LinearLayout) rootView, foodCal, foodLayout, foodName,
          foodNotes, foodQuant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
