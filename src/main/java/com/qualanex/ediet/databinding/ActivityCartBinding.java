/*
 * Binds the activity_cart layout to six required views: a RecyclerView, header and empty-state
 * containers, a toolbar and two text views under a LinearLayout root. inflate builds the hierarchy
 * and delegates to bind, which checks each id in order and either returns a fully populated
 * binding or throws with the first missing view's resource name.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cartRe;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final AppCompatTextView proceed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView total;

  private ActivityCartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cartRe,
      @NonNull LinearLayout header, @NonNull RelativeLayout noData,
      @NonNull AppCompatTextView proceed, @NonNull Toolbar toolbar, @NonNull TextView total) {
    this.rootView = rootView;
    this.cartRe = cartRe;
    this.header = header;
    this.noData = noData;
    this.proceed = proceed;
    this.toolbar = toolbar;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false gives the root layout parameters for that parent
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // Manual attach step; with attachToParent true, a null parent causes a NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. For example, if cart_re and header exist but noData does
    // not, id remains R.id.noData for the error message, and proceed, toolbar and total are
    // skipped.
    missingId: {
      id = R.id.cart_re;
      RecyclerView cartRe = ViewBindings.findChildViewById(rootView, id);
      if (cartRe == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.proceed;
      AppCompatTextView proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Only reached after all six views are found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityCartBinding((LinearLayout) rootView, cartRe, header, noData, proceed,
          toolbar, total);
    }
    // Builds the message from the id's resource name and throws instead of returning null, so
    // callers can use every field without null checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
