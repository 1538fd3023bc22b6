/*
 * Wraps the diet view layout, whose root is a FrameLayout, in a binding that exposes only that
 * root; bind looks up no child views. Both inflate paths end in bind, which checks for null and
 * then casts.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualanex.ediet.R;

public final class FragmentDietViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDietViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDietViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDietViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_diet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDietViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast unchanged and produce a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any class other than FrameLayout throws ClassCastException here.
    return new FragmentDietViewBinding((FrameLayout) rootView);
  }
}
