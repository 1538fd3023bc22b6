/*
 * Binds the meal_options_list_row layout: a LinearLayout root, a RecyclerView and an ortext
 * TextView. Both inflate overloads create the tree and call bind, which resolves the two children
 * by id and either builds the binding or throws naming the first missing one.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MealOptionsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mealOptionsRe;

  @NonNull
  public final TextView ortext;

  private MealOptionsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mealOptionsRe, @NonNull TextView ortext) {
    this.rootView = rootView;
    this.mealOptionsRe = mealOptionsRe;
    this.ortext = ortext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealOptionsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealOptionsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; adding to it happens afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.meal_options_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealOptionsListRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can name it.
    int id;
    missingId: {
      // R.id.meal_options_re is the same constant MealListRowBinding looks up under its own root;
      // the search here stays within rootView, so only this row's list is found.
      id = R.id.meal_options_re;
      RecyclerView mealOptionsRe = ViewBindings.findChildViewById(rootView, id);
      if (mealOptionsRe == null) {
        break missingId;
      }

      id = R.id.ortext;
      TextView ortext = ViewBindings.findChildViewById(rootView, id);
      if (ortext == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root other than a LinearLayout throws
      // ClassCastException.
      return new MealOptionsListRowBinding((LinearLayout) rootView, mealOptionsRe, ortext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
