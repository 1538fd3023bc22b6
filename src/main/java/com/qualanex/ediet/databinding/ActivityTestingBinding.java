/*
 * Wraps the activity_testing layout so callers reach its ConstraintLayout root and its one
 * required LinearLayout through typed fields instead of id lookups. Both inflate overloads end in
 * bind, and bind can also be called on a view tree the caller already holds.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityTestingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the layout id main_fragment_frame. The field uses the camel-case form of that
   * snake-case id.
   */
  @NonNull
  public final LinearLayout mainFragmentFrame;

  private ActivityTestingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mainFragmentFrame) {
    this.rootView = rootView;
    this.mainFragmentFrame = mainFragmentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching, because an inflater told to attach returns
    // parent rather than the new root, and bind needs the root. Passing parent still gives the
    // root its layout params.
    View root = inflater.inflate(R.layout.activity_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.main_fragment_frame;
      LinearLayout mainFragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, so bind accepts only the
      // root of this layout.
      return new ActivityTestingBinding((ConstraintLayout) rootView, mainFragmentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
