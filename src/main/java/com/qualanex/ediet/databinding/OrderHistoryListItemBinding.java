// View binding for res/layout/order_history_list_item.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Binding for a layout whose root is a CardView, holding that root and six required children; all
 * fields are final and assigned once.
 */
public final class OrderHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * card is the root itself, so card and getRoot() return the same object.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView placedOn;

  /**
   * products is a RecyclerView child, so it needs its own adapter and layout manager set by the
   * code that fills the item.
   */
  @NonNull
  public final RecyclerView products;

  @NonNull
  public final TextView total;

  private OrderHistoryListItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView orderId, @NonNull TextView orderStatus, @NonNull TextView paymentStatus,
      @NonNull TextView placedOn, @NonNull RecyclerView products, @NonNull TextView total) {
    this.rootView = rootView;
    this.card = card;
    this.orderId = orderId;
    this.orderStatus = orderStatus;
    this.paymentStatus = paymentStatus;
    this.placedOn = placedOn;
    this.products = products;
    this.total = total;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without parent layout params.
   */
  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break it names the missing view.
    int id;
    missingId: {
      // card is taken by casting the root, because findChildViewById never returns the root
      // itself; this cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing child is reported.
      CardView card = (CardView) rootView;

      id = R.id.orderId;
      // Searches the descendants of the root's children and returns null if none has the id; the
      // result is cast to TextView on assignment.
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.placedOn;
      TextView placedOn = ViewBindings.findChildViewById(rootView, id);
      if (placedOn == null) {
        break missingId;
      }

      // Lookups stop at the first miss: with orderId, orderStatus, paymentStatus and placedOn
      // present but products absent, id is left at products and total is never searched.
      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as card.
      return new OrderHistoryListItemBinding((CardView) rootView, card, orderId, orderStatus,
          paymentStatus, placedOn, products, total);
    }
    // Converts the int id into its resource name for the message; an id with no resource throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
