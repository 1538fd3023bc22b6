/*
 * Binds the search_food_list_item layout to typed fields: two AppCompatImageView controls, the
 * quant and title text views, and an inner LinearLayout. inflate builds the row and hands it to
 * bind. bind checks each of the five children in order and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class SearchFoodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addOption;

  /**
   * Found as a child by id, so it is a separate view inside the row, not the root.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView quant;

  @NonNull
  public final AppCompatImageView recipe;

  @NonNull
  public final TextView title;

  private SearchFoodListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addOption, @NonNull LinearLayout lytParent,
      @NonNull TextView quant, @NonNull AppCompatImageView recipe, @NonNull TextView title) {
    this.rootView = rootView;
    this.addOption = addOption;
    this.lytParent = lytParent;
    this.quant = quant;
    this.recipe = recipe;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater. Attaching happens
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_food_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFoodListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addOption;
      AppCompatImageView addOption = ViewBindings.findChildViewById(rootView, id);
      if (addOption == null) {
        break missingId;
      }

      // The field lytParent pairs with the resource id lyt_parent. The lookup goes by the id, not
      // the field name.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.quant;
      TextView quant = ViewBindings.findChildViewById(rootView, id);
      if (quant == null) {
        break missingId;
      }

      id = R.id.recipe;
      AppCompatImageView recipe = ViewBindings.findChildViewById(rootView, id);
      if (recipe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails after all five
      // lookups pass.
      return new SearchFoodListItemBinding((LinearLayout) rootView, addOption, lytParent, quant,
          recipe, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
