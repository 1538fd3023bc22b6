/*
 * Binds the inclusions_checkout_list_item layout, rooted in a LinearLayout, to three TextViews, an
 * ImageView and an inner LinearLayout. The inflate overloads produce the tree, bind resolves the
 * five ids in a fixed order, and the private constructor stores the results. A binding therefore
 * only ever exists with all five views present. getRoot returns the root for the caller to place
 * in a parent.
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

public final class InclusionsCheckoutListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView book;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView foodQuant;

  @NonNull
  public final TextView itemName;

  /**
   * A LinearLayout separate from rootView, although both share that type. It is found by its id
   * among the root's descendants.
   */
  @NonNull
  public final LinearLayout layout;

  private InclusionsCheckoutListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView book,
      @NonNull ImageView dot, @NonNull TextView foodQuant, @NonNull TextView itemName,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.book = book;
    this.dot = dot;
    this.foodQuant = foodQuant;
    this.itemName = itemName;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclusionsCheckoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclusionsCheckoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root fitting layout params.
    // Attaching then happens only on request and assumes parent is non-null.
    View root = inflater.inflate(R.layout.inclusions_checkout_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclusionsCheckoutListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so on a break it names the first missing view. If book exists
    // but dot does not, the message reports the dot id.
    missingId: {
      id = R.id.book;
      TextView book = ViewBindings.findChildViewById(rootView, id);
      if (book == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.foodQuant;
      TextView foodQuant = ViewBindings.findChildViewById(rootView, id);
      if (foodQuant == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root cast matches getRoot's LinearLayout return type; a different root type fails here
      // with ClassCastException.
      return new InclusionsCheckoutListItemBinding((LinearLayout) rootView, book, dot, foodQuant,
          itemName, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
