/*
 * Wraps the sheet_extend_plan layout, whose root is a NestedScrollView, exposing a TextView name
 * and a RecyclerView re. inflate forwards the unattached root to bind, which looks up both IDs and
 * throws, naming the first missing one, before any instance exists.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetExtendPlanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView re;

  private SheetExtendPlanBinding(@NonNull NestedScrollView rootView, @NonNull TextView name,
      @NonNull RecyclerView re) {
    this.rootView = rootView;
    this.name = name;
    this.re = re;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returned typed as NestedScrollView, so callers get the scroll container itself rather than a
    // generic View.
    return rootView;
  }

  @NonNull
  public static SheetExtendPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetExtendPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. A true attachToParent
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.sheet_extend_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetExtendPlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Checked only after name was found, so when both views are absent the message names name.
      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      return new SheetExtendPlanBinding((NestedScrollView) rootView, name, re);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
