/*
 * Binds the custom_input_list_item layout: a LinearLayout root with two required EditTexts, input
 * and number, and a required TextView, title. Every inflate path hands the tree to bind, which
 * resolves the ids in a fixed order. bind returns an instance only when all three are found and
 * otherwise throws naming the first missing one.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class CustomInputListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText number;

  @NonNull
  public final TextView title;

  private CustomInputListItemBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull EditText number, @NonNull TextView title) {
    this.rootView = rootView;
    this.input = input;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInputListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from returning the parent; the separate addView below attaches
    // the row when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.custom_input_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The stored id always matches the lookup that just ran, so a break leaves it pointing at the
    // absent view; input is checked first, title last.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the view is not a LinearLayout.
      return new CustomInputListItemBinding((LinearLayout) rootView, input, number, title);
    }
    // The integer id becomes its package:type/entry name, so the message names, for instance, the
    // number id when only number is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
