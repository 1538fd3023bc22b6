/*
 * Binds one meal_list_row: a LinearLayout root holding two LinearLayout headers, two
 * RecyclerViews, an ImageView and four TextViews, each exposed as a final field. bind looks the
 * nine children up in a fixed order and stops at the first absent one, throwing with its resource
 * name; otherwise it passes them to the private constructor. Both inflate overloads create the
 * tree and go through bind, so a binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MealListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView mealCalories;

  @NonNull
  public final LinearLayout mealHeadForHighLight;

  @NonNull
  public final LinearLayout mealHeadLayout;

  @NonNull
  public final RecyclerView mealItemRe;

  @NonNull
  public final TextView mealName;

  @NonNull
  public final TextView mealNotes;

  @NonNull
  public final RecyclerView mealOptionsRe;

  @NonNull
  public final TextView taken;

  /**
   * Parameters are positional; the two RecyclerViews, mealItemRe and mealOptionsRe, share a type,
   * so swapping them at the call in bind would compile and cross the lists.
   */
  private MealListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView info,
      @NonNull TextView mealCalories, @NonNull LinearLayout mealHeadForHighLight,
      @NonNull LinearLayout mealHeadLayout, @NonNull RecyclerView mealItemRe,
      @NonNull TextView mealName, @NonNull TextView mealNotes,
      @NonNull RecyclerView mealOptionsRe, @NonNull TextView taken) {
    this.rootView = rootView;
    this.info = info;
    this.mealCalories = mealCalories;
    this.mealHeadForHighLight = mealHeadForHighLight;
    this.mealHeadLayout = mealHeadLayout;
    this.mealItemRe = mealItemRe;
    this.mealName = mealName;
    this.mealNotes = mealNotes;
    this.mealOptionsRe = mealOptionsRe;
    this.taken = taken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params during inflation but is not attached to; bind
    // receives the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.meal_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealListRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.mealCalories;
      TextView mealCalories = ViewBindings.findChildViewById(rootView, id);
      if (mealCalories == null) {
        break missingId;
      }

      id = R.id.mealHeadForHighLight;
      LinearLayout mealHeadForHighLight = ViewBindings.findChildViewById(rootView, id);
      if (mealHeadForHighLight == null) {
        break missingId;
      }

      id = R.id.mealHeadLayout;
      LinearLayout mealHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealHeadLayout == null) {
        break missingId;
      }

      // The id is meal_item_re while the field is mealItemRe, so a failure here reports the
      // resource name with meal_item_re, not the field name.
      id = R.id.meal_item_re;
      RecyclerView mealItemRe = ViewBindings.findChildViewById(rootView, id);
      if (mealItemRe == null) {
        break missingId;
      }

      id = R.id.mealName;
      TextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      id = R.id.mealNotes;
      TextView mealNotes = ViewBindings.findChildViewById(rootView, id);
      if (mealNotes == null) {
        break missingId;
      }

      // Same naming split as above: meal_options_re backs the mealOptionsRe field.
      id = R.id.meal_options_re;
      RecyclerView mealOptionsRe = ViewBindings.findChildViewById(rootView, id);
      if (mealOptionsRe == null) {
        break missingId;
      }

      id = R.id.taken;
      TextView taken = ViewBindings.findChildViewById(rootView, id);
      if (taken == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all nine children were found, and throws
      // ClassCastException for any other root type.
      return new MealListRowBinding((LinearLayout) rootView, info, mealCalories,
          mealHeadForHighLight, mealHeadLayout, mealItemRe, mealName, mealNotes, mealOptionsRe,
          taken);
    }
    // Nine lookups in order mean only the first absent id is named; with mealName and taken both
    // missing, the message shows mealName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
