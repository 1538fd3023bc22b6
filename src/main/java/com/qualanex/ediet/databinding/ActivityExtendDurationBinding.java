/*
 * Binds the extend-duration screen from R.layout.activity_extend_duration to typed references for
 * its app bar, a RecyclerView and a toolbar. inflate creates the tree and calls bind. bind checks
 * three ids in field-name order and either builds the binding or throws, naming the first missing
 * id. The binding holds only these final references and the root.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityExtendDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Bound from R.id.extension_re; the underscore in the resource name becomes a camel-case field
   * name.
   */
  @NonNull
  public final RecyclerView extensionRe;

  @NonNull
  public final Toolbar toolbar;

  private ActivityExtendDurationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView extensionRe, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.extensionRe = extensionRe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtendDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtendDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching is left to the
    // addView below, so bind always receives the inflated layout's own root.
    View root = inflater.inflate(R.layout.activity_extend_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtendDurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks appbar, then extension_re, then toolbar. The first null exits the block, so a layout
    // missing both extension_re and toolbar reports extension_re.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.extension_re;
      RecyclerView extensionRe = ViewBindings.findChildViewById(rootView, id);
      if (extensionRe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout's top element to be a
      // LinearLayout.
      return new ActivityExtendDurationBinding((LinearLayout) rootView, appbar, extensionRe,
          toolbar);
    }
    // On failure, id holds the id of the lookup that returned null, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
