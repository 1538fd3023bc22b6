/*
 * Binds the activity_add_user_meal_note layout, which exposes no child views, only its
 * ConstraintLayout root through getRoot. inflate creates the tree, and bind wraps its root.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualanex.ediet.R;

public final class ActivityAddUserMealNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAddUserMealNoteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserMealNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserMealNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_user_meal_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserMealNoteBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard. A null view fails here
    // with the message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityAddUserMealNoteBinding((ConstraintLayout) rootView);
  }
}
