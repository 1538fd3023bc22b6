/*
 * Binds the cart_action_view layout, a FrameLayout root with one badge TextView found under
 * R.id.cart_badge, so callers get a typed field instead of calling findViewById themselves. Both
 * inflate overloads end in bind, which either returns a binding with the badge set or throws.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class CartActionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  private CartActionViewBinding(@NonNull FrameLayout rootView, @NonNull TextView cartBadge) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // view is added by hand below. parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.cart_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartActionViewBinding bind(@NonNull View rootView) {
    TextView cartBadge = ViewBindings.findChildViewById(rootView, R.id.cart_badge);
    if (cartBadge == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.cart_badge);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new CartActionViewBinding((FrameLayout) rootView, cartBadge);
  }
}
