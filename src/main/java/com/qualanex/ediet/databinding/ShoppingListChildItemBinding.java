/*
 * Maps the shopping_list_child_item layout to a LinearLayout root holding two TextViews, foodItem
 * and product. Inflation goes through the three-argument inflate and ends in bind. bind looks up
 * foodItem and then product, and throws a NullPointerException carrying the resource name of the
 * first one that is missing.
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

public final class ShoppingListChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodItem;

  @NonNull
  public final TextView product;

  private ShoppingListChildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView foodItem,
      @NonNull TextView product) {
    this.rootView = rootView;
    this.foodItem = foodItem;
    this.product = product;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created unattached and with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root rather than parent. addView
    // below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.shopping_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListChildItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if foodItem is found but product is not, id still holds R.id.product when the
    // break jumps to the throw.
    missingId: {
      id = R.id.foodItem;
      TextView foodItem = ViewBindings.findChildViewById(rootView, id);
      if (foodItem == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise a ClassCastException is
      // thrown here.
      return new ShoppingListChildItemBinding((LinearLayout) rootView, foodItem, product);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
