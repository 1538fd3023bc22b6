/*
 * Holds the views of one test list row: a LinearLayout root with four TextViews and a nested
 * LinearLayout, all found by ID. Both inflate overloads end in bind, which checks the five
 * children in the order group, name, remark, remarkLayout, value. It throws naming the first
 * absent child, so only a complete set yields an instance.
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

public final class TestsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remark;

  /**
   * A LinearLayout rather than a TextView, so bind requests it with that type, and another view
   * class under remarkLayout's ID fails the implicit cast with ClassCastException.
   */
  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TextView value;

  private TestsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView group,
      @NonNull TextView name, @NonNull TextView remark, @NonNull LinearLayout remarkLayout,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.group = group;
    this.name = name;
    this.remark = remark;
    this.remarkLayout = remarkLayout;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tests_list_item, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Example: if group and name are found but remark is absent, id was last set to R.id.remark
    // before the break, so the message names remark even when later children are missing too.
    missingId: {
      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Resolved through the payments library's R class instead of the app's own, so the name view
      // in this layout must use that ID value.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Every argument here passed its null check, which keeps the non-null annotations on the
      // fields true.
      return new TestsListItemBinding((LinearLayout) rootView, group, name, remark, remarkLayout,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
