/*
 * Binds the inclusions_list_item layout, rooted in a LinearLayout, to nine child views: a
 * CardView, four TextViews, two ImageViews, a LinearLayout and one plain View. bind resolves them
 * in the order of the constructor parameters and stops at the first that is missing. The binding
 * is therefore either complete or not created at all. Callers get the tree from getRoot and update
 * its contents through the public fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class InclusionsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView foodQuant;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final LinearLayout layout;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup. Every other field
   * demands its declared class.
   */
  @NonNull
  public final View view;

  private InclusionsListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull TextView data, @NonNull ImageView dot, @NonNull TextView foodQuant,
      @NonNull ImageView image, @NonNull TextView itemName, @NonNull TextView itemType,
      @NonNull LinearLayout layout, @NonNull View view) {
    this.rootView = rootView;
    this.card = card;
    this.data = data;
    this.dot = dot;
    this.foodQuant = foodQuant;
    this.image = image;
    this.itemName = itemName;
    this.itemType = itemType;
    this.layout = layout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclusionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclusionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params during inflation without receiving it. The root
    // is added only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.inclusions_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclusionsListItemBinding bind(@NonNull View rootView) {
    int id;
    // With nine sequential checks, id shows how far the walk got. For example, if card, data and
    // dot resolve but foodQuant does not, id is R.id.foodQuant when the block is left.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemType;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the target type is View, this lookup cannot fail its cast; it fails only when no
      // view with this id exists under the root.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new InclusionsListItemBinding((LinearLayout) rootView, card, data, dot, foodQuant,
          image, itemName, itemType, layout, view);
    }
    // Resolves the failing id to its package:type/entry name so the NullPointerException message
    // identifies the view by name, for example ending in :id/itemType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
