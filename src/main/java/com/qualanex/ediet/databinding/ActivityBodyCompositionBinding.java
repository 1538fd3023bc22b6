/*
 * Binds the activity_body_composition layout, whose CoordinatorLayout root holds seven views: an
 * app bar with a toolbar, a list, a floating action button, a no-data layout, a bottom-sheet frame
 * and a text view. inflate produces the root and passes it to bind. bind resolves every id beneath
 * it in a fixed order and either returns an instance with all seven set or throws naming the first
 * id not found. Callers then work through the public fields and getRoot.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ActivityBodyCompositionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after all seven lookups succeeded, so no field is ever null
   * once an instance exists.
   */
  private ActivityBodyCompositionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView basicBtn, @NonNull FrameLayout bottomSheet,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout noData, @NonNull RecyclerView re,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.basicBtn = basicBtn;
    this.bottomSheet = bottomSheet;
    this.fab = fab;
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
  public static ActivityBodyCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither sized against a container nor attached; the caller is
    // expected to place getRoot itself, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // The optional attach then happens manually, which keeps bind working on the CoordinatorLayout
    // either way.
    View root = inflater.inflate(R.layout.activity_body_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyCompositionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block runs top to bottom and breaks on the first null. For example, if fab and re were
    // both missing, id would hold R.id.fab and only fab would be named.
    missingId: {
      id = R.id.appbar;
      // Each cast fixes the widget type the layout must use for that id; a view of another type
      // throws ClassCastException rather than the missing-view error.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.basicBtn;
      TextView basicBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      // The layout id is bottom_sheet while the field is bottomSheet, so renaming or searching
      // must use the underscored id on this line.
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBodyCompositionBinding((CoordinatorLayout) rootView, appbar, basicBtn,
          bottomSheet, fab, noData, re, toolbar);
    }
    // Only reached via break, with id naming the lookup that failed; the message carries its
    // resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
