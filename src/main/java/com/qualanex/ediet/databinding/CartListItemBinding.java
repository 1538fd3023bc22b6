/*
 * Binds the cart_list_item layout, a CardView row, by looking up each required child view once and
 * keeping it in a final field for code that fills the row. inflate always routes through bind.
 * bind either returns a binding with every field non-null or throws, so no partly filled instance
 * can exist.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class CartListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView rather than the
   * plain View the ViewBinding interface declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView outOfStock;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final AppCompatTextView quantity;

  @NonNull
  public final AppCompatImageView remove;

  @NonNull
  public final AppCompatImageView subtract;

  private CartListItemBinding(@NonNull CardView rootView, @NonNull LinearLayout actionLayout,
      @NonNull AppCompatImageView add, @NonNull AppCompatTextView amount,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView outOfStock, @NonNull RelativeLayout progressLayout,
      @NonNull AppCompatTextView quantity, @NonNull AppCompatImageView remove,
      @NonNull AppCompatImageView subtract) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.add = add;
    this.amount = amount;
    this.image = image;
    this.name = name;
    this.outOfStock = outOfStock;
    this.progressLayout = progressLayout;
    this.quantity = quantity;
    this.remove = remove;
    this.subtract = subtract;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters, and
    // the view is added by hand when attachToParent is true. parent must then be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.cart_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found, and the code after the block turns that id into a name. Example: if
    // actionLayout, add and amount are found but image is not, id equals R.id.image when the block
    // is left, and the exception names that entry.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.add;
      AppCompatImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // name is found with com.stripe.android.payments.R.id.name rather than an R.id entry,
      // so the layout's view must carry that id.
      id = com.stripe.android.payments.R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.outOfStock;
      AppCompatTextView outOfStock = ViewBindings.findChildViewById(rootView, id);
      if (outOfStock == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.quantity;
      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.subtract;
      AppCompatImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The cast needs the layout's root to be a
      // CardView, or it throws ClassCastException.
      return new CartListItemBinding((CardView) rootView, actionLayout, add, amount, image, name,
          outOfStock, progressLayout, quantity, remove, subtract);
    }
    // getResourceName gives the full package:type/entry name, so the exception text points at the
    // exact id that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
