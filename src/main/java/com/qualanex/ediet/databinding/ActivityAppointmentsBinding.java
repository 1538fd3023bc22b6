/*
 * Maps the activity_appointments layout, whose root is a CoordinatorLayout, onto typed fields.
 * inflate creates the tree and delegates to bind, which fetches six required children by id under
 * the root. If any is absent, bind throws NullPointerException naming the first one it could not
 * find. The fields are final and set once in the private constructor, so a binding never changes
 * which views it refers to.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAppointmentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final TextView history;

  /**
   * Looked up under the resource id main_fragment_frame; the field name is its camel-case form.
   */
  @NonNull
  public final FrameLayout mainFragmentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView upcoming;

  private ActivityAppointmentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ExtendedFloatingActionButton fab,
      @NonNull TextView history, @NonNull FrameLayout mainFragmentFrame, @NonNull Toolbar toolbar,
      @NonNull TextView upcoming) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fab = fab;
    this.history = history;
    this.mainFragmentFrame = mainFragmentFrame;
    this.toolbar = toolbar;
    this.upcoming = upcoming;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the root is added by hand, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_appointments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentsBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the ScrollView bindings, nothing is cast before the lookups. A root of another type
    // therefore passes them all and only fails with ClassCastException at the constructor call
    // below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.main_fragment_frame;
      FrameLayout mainFragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upcoming;
      TextView upcoming = ViewBindings.findChildViewById(rootView, id);
      if (upcoming == null) {
        break missingId;
      }

      return new ActivityAppointmentsBinding((CoordinatorLayout) rootView, appbar, fab, history,
          mainFragmentFrame, toolbar, upcoming);
    }
    // Reached only through a break. id is the one set just before the failed lookup, e.g.
    // R.id.history if history was absent while appbar and fab were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
