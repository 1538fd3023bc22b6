/*
 * Binds one add_food_list_item row, a LinearLayout root holding an AppCompatImageView, a
 * LinearLayout and three TextViews that list code can fill per item. inflate creates the row,
 * optionally attaching it to a parent, and passes the root to bind, which resolves the five child
 * ids in order. The object is built only when all five are found; otherwise a NullPointerException
 * names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class AddFoodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final TextView foodCal;

  @NonNull
  public final LinearLayout foodLayout;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodQuant;

  /**
   * Reached only from bind once all five child views exist, so each field is non-null for the life
   * of the binding.
   */
  private AddFoodListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView delete, @NonNull TextView foodCal,
      @NonNull LinearLayout foodLayout, @NonNull TextView foodName, @NonNull TextView foodQuant) {
    this.rootView = rootView;
    this.delete = delete;
    this.foodCal = foodCal;
    this.foodLayout = foodLayout;
    this.foodName = foodName;
    this.foodQuant = foodQuant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false gives the row the parent's layout
    // parameters; in a RecyclerView adapter the caller would pass false, because the RecyclerView
    // attaches rows itself.
    View root = inflater.inflate(R.layout.add_food_list_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFoodListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor; the id last assigned is
    // the missing one.
    missingId: {
      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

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

      id = R.id.foodQuant;
      TextView foodQuant = ViewBindings.findChildViewById(rootView, id);
      if (foodQuant == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the lookups, so a root of the wrong type fails
      // with ClassCastException only when all ids are present.
      return new AddFoodListItemBinding((LinearLayout) rootView, delete, foodCal, foodLayout,
          foodName, foodQuant);
    }
    // With foodCal missing, for example, id still holds R.id.foodCal and its resource name is put
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
