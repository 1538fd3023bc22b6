/*
 * Inflates or wraps the zocoshop_coupons_list_item layout and exposes typed references to six
 * child views plus its LinearLayout root. Both inflate overloads hand the inflated root to bind,
 * which finds each child in a fixed order and throws naming the first missing id. Only bind calls
 * the private constructor, so every field is non-null once an instance exists.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ZocoshopCouponsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offer;

  private ZocoshopCouponsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView apply,
      @NonNull TextView code, @NonNull TextView desc, @NonNull AppCompatImageView icon,
      @NonNull TextView name, @NonNull TextView offer) {
    this.rootView = rootView;
    this.apply = apply;
    this.code = code;
    this.desc = desc;
    this.icon = icon;
    this.name = name;
    this.offer = offer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZocoshopCouponsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZocoshopCouponsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root for bind; attaching, if asked,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.zocoshop_coupons_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first required child missing below rootView, leaving id set to that child's
   * resource id.
   */
  @NonNull
  public static ZocoshopCouponsListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Unlike the other lookups, this id constant is read from com.stripe.android.payments.R
      // rather than the app's own R class.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offer;
      TextView offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new ZocoshopCouponsListItemBinding((LinearLayout) rootView, apply, code, desc, icon,
          name, offer);
    }
    // getResourceName gives the readable name of the id that failed, used in the exception message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
