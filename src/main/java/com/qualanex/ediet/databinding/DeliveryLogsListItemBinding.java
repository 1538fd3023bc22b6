/*
 * Binds the delivery_logs_list_item layout, whose root LinearLayout holds a date text view and a
 * nested RecyclerView named subRe. The inflate overloads lead into bind, which finds both children
 * by id and throws for the first one missing. The nested list is only located here, and whoever
 * holds the binding is left to configure it.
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

public final class DeliveryLogsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView subRe;

  private DeliveryLogsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull RecyclerView subRe) {
    this.rootView = rootView;
    this.date = date;
    this.subRe = subRe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryLogsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryLogsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute the root's layout params. Attaching is done
    // separately, so attachToParent true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.delivery_logs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryLogsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The nested RecyclerView gets no adapter or layout manager in this class, so the holder of
      // the binding must attach both before it shows rows.
      id = R.id.subRe;
      RecyclerView subRe = ViewBindings.findChildViewById(rootView, id);
      if (subRe == null) {
        break missingId;
      }

      // Both lookups passed. Here the root is cast to LinearLayout, and the cast throws
      // ClassCastException if it is any other type.
      return new DeliveryLogsListItemBinding((LinearLayout) rootView, date, subRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
