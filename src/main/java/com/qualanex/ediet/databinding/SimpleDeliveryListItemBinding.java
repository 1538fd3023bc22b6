/*
 * Wraps the simple_delivery_list_item layout, whose root is itself a RadioButton. bind looks up no
 * child views: it casts the root and stores it both as the root and as rad, so getRoot() and rad
 * refer to the same object.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualanex.ediet.R;

public final class SimpleDeliveryListItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rad;

  private SimpleDeliveryListItemBinding(@NonNull RadioButton rootView, @NonNull RadioButton rad) {
    this.rootView = rootView;
    this.rad = rad;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDeliveryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDeliveryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RadioButton itself, which bind expects as its argument.
    View root = inflater.inflate(R.layout.simple_delivery_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDeliveryListItemBinding bind(@NonNull View rootView) {
    // The only check here is for a null root. A root that is not a RadioButton fails the cast
    // below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rad is the root view itself, so changes made through rad also show on getRoot().
    RadioButton rad = (RadioButton) rootView;

    return new SimpleDeliveryListItemBinding((RadioButton) rootView, rad);
  }
}
