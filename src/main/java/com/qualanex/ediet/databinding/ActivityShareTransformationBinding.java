/*
 * Binds the share-transformation layout, whose root is a CoordinatorLayout rather than a
 * LinearLayout, to nine typed views. They are an app bar, a toolbar, three FloatingActionButtons,
 * the lytCamera, lytGallery and noData linear layouts, and a RecyclerView. Calls flow from inflate
 * into bind, which resolves each id before the private constructor stores the results. So a
 * returned binding has no null fields, and a missing id ends in an exception instead of a binding.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityShareTransformationBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout to match the cast in bind; getRoot returns this exact type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabCamera;

  @NonNull
  public final FloatingActionButton fabGallery;

  @NonNull
  public final LinearLayout lytCamera;

  @NonNull
  public final LinearLayout lytGallery;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only after bind has found all nine child views, and the
   * assignments below need no null checks.
   */
  private ActivityShareTransformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fabCamera, @NonNull FloatingActionButton fabGallery,
      @NonNull LinearLayout lytCamera, @NonNull LinearLayout lytGallery,
      @NonNull LinearLayout noData, @NonNull RecyclerView re, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fab = fab;
    this.fabCamera = fabCamera;
    this.fabGallery = fabGallery;
    this.lytCamera = lytCamera;
    this.lytGallery = lytGallery;
    this.noData = noData;
    this.re = re;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTransformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without a container's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTransformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent is passed only so it can supply layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_share_transformation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the nine children in the order of the field names and stops at the first missing id. For
   * example, if appbar and fab are found but fab_camera is not, id holds R.id.fab_camera. The
   * remaining six lookups never run, and only that one id is reported.
   */
  @NonNull
  public static ActivityShareTransformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Resource ids with underscores, such as fab_camera, fab_gallery, lyt_camera and
      // lyt_gallery, are bound to camel-case fields such as fabCamera, so a search for the field
      // name will not find the id.
      id = R.id.fab_camera;
      FloatingActionButton fabCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabCamera == null) {
        break missingId;
      }

      id = R.id.fab_gallery;
      FloatingActionButton fabGallery = ViewBindings.findChildViewById(rootView, id);
      if (fabGallery == null) {
        break missingId;
      }

      id = R.id.lyt_camera;
      LinearLayout lytCamera = ViewBindings.findChildViewById(rootView, id);
      if (lytCamera == null) {
        break missingId;
      }

      id = R.id.lyt_gallery;
      LinearLayout lytGallery = ViewBindings.findChildViewById(rootView, id);
      if (lytGallery == null) {
        break missingId;
      }

      id = R.id.noData;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException, even though all nine children were found.
      return new ActivityShareTransformationBinding((CoordinatorLayout) rootView, appbar, fab,
          fabCamera, fabGallery, lytCamera, lytGallery, noData, re, toolbar);
    }
    // getResourceName maps the id left from the failed lookup to its full resource name, so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
