/*
 * Binds the horizontal_calander_view layout, a LinearLayout root holding a RecyclerView and a
 * TextView, to typed fields. bind checks both ids in order and builds the binding only when both
 * views exist; otherwise it throws with the missing id's resource name.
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

public final class HorizontalCalanderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView text;

  private HorizontalCalanderViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView re,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.re = re;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalCalanderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalCalanderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is not added during inflation and the parent only
    // supplies layout params. The explicit addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_calander_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalCalanderViewBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, the message names the RecyclerView's id whenever that view is absent,
    // whatever the state of text. It names the text id only when the first lookup succeeded.
    missingId: {
      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast matches the LinearLayout type that getRoot returns; a different root type
      // throws ClassCastException.
      return new HorizontalCalanderViewBinding((LinearLayout) rootView, re, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
