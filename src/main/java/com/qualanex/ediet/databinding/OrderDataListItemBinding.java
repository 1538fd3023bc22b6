// View binding for res/layout/order_data_list_item.xml, written from its callers.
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

/**
 * Binding over a LinearLayout root and three required TextView children; the fields are final and
 * non-null once bind returns.
 */
public final class OrderDataListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView total;

  /**
   * Only bind calls this, after all three children have been found.
   */
  private OrderDataListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView product,
      @NonNull TextView quantity, @NonNull TextView total) {
    this.rootView = rootView;
    this.product = product;
    this.quantity = quantity;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form inflates detached, with no parent to build layout params from.
   */
  @NonNull
  public static OrderDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in inflate so that attachment is done solely by addView when the flag is
    // set; a null parent with the flag true fails there.
    View root = inflater.inflate(R.layout.order_data_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDataListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id that returned null.
    int id;
    // Children are checked in order product, quantity, total; with product and quantity present
    // and total missing, the break leaves id at total and the message names it.
    missingId: {
      id = R.id.product;
      // The lookup searches below rootView only, returns null if rootView is not a ViewGroup, and
      // its generic result is cast to TextView on assignment.
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes last, so a missing child is reported before a wrong
      // root type.
      return new OrderDataListItemBinding((LinearLayout) rootView, product, quantity, total);
    }
    // getResourceName maps the id back to its resource name, throwing Resources.NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
