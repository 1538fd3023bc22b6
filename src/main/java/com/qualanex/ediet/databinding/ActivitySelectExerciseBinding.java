// View binding for res/layout/activity_select_exercise.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Typed references to the views of activity_select_exercise, rooted in a CoordinatorLayout. The
 * constructor is private, so instances come only from bind, either directly or through inflate.
 */
public final class ActivitySelectExerciseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchLoading;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectExerciseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull LinearLayout pageLoading,
      @NonNull RecyclerView re, @NonNull EditText search, @NonNull LinearLayout searchLoading,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.pageLoading = pageLoading;
    this.re = re;
    this.search = search;
    this.searchLoading = searchLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent, the root's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root. Attaching is
    // done here with addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectExerciseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block can name it.
    int id;
    // Each lookup breaks out of this labeled block at the first missing view. The block returns a
    // binding only when all six views are found.
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      LinearLayout pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLoading;
      LinearLayout searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new ActivitySelectExerciseBinding((CoordinatorLayout) rootView, bottomSheet,
          pageLoading, re, search, searchLoading, toolbar);
    }
    // Gives the resource name in package:type/entry form, e.g. one ending in :id/search when the
    // search field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
