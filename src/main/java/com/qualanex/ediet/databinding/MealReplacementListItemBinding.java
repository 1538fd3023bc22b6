/*
 * Wraps one inflated meal_replacement_list_item tree and holds typed references to six of its
 * views so callers skip repeated lookups. Callers either call inflate, which inflates the layout
 * and hands the root to bind, or call bind directly on a root they already have. bind resolves
 * each view once and then builds the instance. The references are final and set only in the
 * private constructor, so a binding always points at the views it was built with.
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

public final class MealReplacementListItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout, so binding a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout foodLayout;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodQuant;

  @NonNull
  public final TextView foodType;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView selectStatus;

  private MealReplacementListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout foodLayout, @NonNull TextView foodName, @NonNull TextView foodQuant,
      @NonNull TextView foodType, @NonNull ImageView image, @NonNull TextView selectStatus) {
    this.rootView = rootView;
    this.foodLayout = foodLayout;
    this.foodName = foodName;
    this.foodQuant = foodQuant;
    this.foodType = foodType;
    this.image = image;
    this.selectStatus = selectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealReplacementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealReplacementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters. Attaching is
    // left false here and done by hand below, so the layout's own root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.meal_replacement_list_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealReplacementListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.foodType;
      TextView foodType = ViewBindings.findChildViewById(rootView, id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selectStatus;
      TextView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root itself is cast, not looked up.
      return new MealReplacementListItemBinding((LinearLayout) rootView, foodLayout, foodName,
          foodQuant, foodType, image, selectStatus);
    }
    // Example: if foodLayout and foodName are found but foodQuant is not, id still holds
    // R.id.foodQuant here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
