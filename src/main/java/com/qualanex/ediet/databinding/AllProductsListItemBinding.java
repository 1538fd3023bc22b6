// View binding for res/layout/all_products_list_item.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Typed references to the views of one all_products_list_item row, rooted in a CardView. Besides
 * six looked-up views, it exposes the root again as card.
 */
public final class AllProductsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addToCart;

  @NonNull
  public final TextView amount;

  /**
   * The same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView cutPrice;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private AllProductsListItemBinding(@NonNull CardView rootView, @NonNull TextView addToCart,
      @NonNull TextView amount, @NonNull CardView card, @NonNull TextView category,
      @NonNull TextView cutPrice, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.amount = amount;
    this.card = card;
    this.category = category;
    this.cutPrice = cutPrice;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllProductsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllProductsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row root reaches bind. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.all_products_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllProductsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. The first null one breaks out, and id keeps its value for the
    // message.
    missingId: {
      id = R.id.addToCart;
      TextView addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // card needs no lookup or null check because it is the root cast to CardView, so a root of a
      // different type throws here.
      CardView card = (CardView) rootView;

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.cutPrice;
      TextView cutPrice = ViewBindings.findChildViewById(rootView, id);
      if (cutPrice == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView and card are passed the same CardView.
      return new AllProductsListItemBinding((CardView) rootView, addToCart, amount, card, category,
          cutPrice, image, name);
    }
    // The name has package:type/entry form, e.g. one ending in :id/cutPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
