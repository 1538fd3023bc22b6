/*
 * Wraps the create_meal_list_item layout, giving typed access to its four required children under
 * a LinearLayout root: an AppCompatImageView, a nested RecyclerView, a LinearLayout and a
 * TextView. Every inflate path ends in bind, which checks each id in turn and throws with the name
 * of the first missing one, so a built instance always holds four non-null views.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class CreateMealListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addFood;

  @NonNull
  public final RecyclerView foodList;

  @NonNull
  public final LinearLayout mealHeadLayout;

  @NonNull
  public final TextView mealName;

  private CreateMealListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addFood, @NonNull RecyclerView foodList,
      @NonNull LinearLayout mealHeadLayout, @NonNull TextView mealName) {
    this.rootView = rootView;
    this.addFood = addFood;
    this.foodList = foodList;
    this.mealHeadLayout = mealHeadLayout;
    this.mealName = mealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateMealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below with addView, so this
    // call returns the item's own root and not the parent.
    View root = inflater.inflate(R.layout.create_meal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMealListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of checks decides which id is reported when several are missing: addFood is tried
    // first and mealName last.
    missingId: {
      id = R.id.addFood;
      AppCompatImageView addFood = ViewBindings.findChildViewById(rootView, id);
      if (addFood == null) {
        break missingId;
      }

      id = R.id.foodList;
      RecyclerView foodList = ViewBindings.findChildViewById(rootView, id);
      if (foodList == null) {
        break missingId;
      }

      id = R.id.mealHeadLayout;
      LinearLayout mealHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealHeadLayout == null) {
        break missingId;
      }

      id = R.id.mealName;
      TextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new CreateMealListItemBinding((LinearLayout) rootView, addFood, foodList,
          mealHeadLayout, mealName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
