/*
 * Binds the categories_list_item layout, a RelativeLayout row with a container, a text view and an
 * image. inflate always ends in bind, which looks up the three children in order and either
 * returns a binding with all of them set or throws an exception that names the first id it could
 * not find.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class CategoriesListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView tick;

  private CategoriesListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView tick) {
    this.rootView = rootView;
    this.back = back;
    this.label = label;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters, and
    // the view is added by hand when attachToParent is true. parent must then be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.categories_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The lookup order is back, then label, then tick. If several views are missing, the exception
    // names back first, because id holds the value from the lookup that broke the block.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tick;
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, or it throws ClassCastException.
      return new CategoriesListItemBinding((RelativeLayout) rootView, back, label, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
