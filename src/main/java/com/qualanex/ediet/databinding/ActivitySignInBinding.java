/*
 * Binds the sign-in layout to typed fields. Both paths end in bind: inflate builds the tree from
 * R.layout.activity_sign_in and hands its root over, or a caller passes a tree it already has.
 * bind looks up eight child views by ID and stores them, with the CoordinatorLayout root, in one
 * immutable holder. If any ID is absent it throws a NullPointerException naming the first missing
 * ID in lookup order, so a successfully built instance has every field non-null and never
 * reassigned.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final EditText country;

  /**
   * Though named editText, this field is a LinearLayout, not an EditText.
   */
  @NonNull
  public final LinearLayout editText;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView pin;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance, which is what guarantees every field
   * was found.
   */
  private ActivitySignInBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView body,
      @NonNull NestedScrollView bottomSheet, @NonNull EditText country,
      @NonNull LinearLayout editText, @NonNull EditText phone, @NonNull TextView pin,
      @NonNull LinearLayout proceed, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.bottomSheet = bottomSheet;
    this.country = country;
    this.editText = editText;
    this.phone = phone;
    this.pin = pin;
    this.proceed = proceed;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // parameters and the explicit addView does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a lookup returns null and the break leaves
    // this block, id still holds that view's ID. For example, if body through editText are found
    // but phone is not, id is R.id.phone and the message below names it.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.editText;
      LinearLayout editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a CoordinatorLayout.
      return new ActivitySignInBinding((CoordinatorLayout) rootView, body, bottomSheet, country,
          editText, phone, pin, proceed, title);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the error shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
