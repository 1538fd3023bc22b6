/*
 * Gives typed access to the activity_blood_parameters layout under a CoordinatorLayout root.
 * inflate builds the tree and passes it to bind, which looks up six required children by id in the
 * order appbar, basicBtn, fab, noData, re, toolbar. bind throws NullPointerException naming the
 * first one missing, and only when all are found is the binding built.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityBloodParametersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Held as a TextView, so the assignment in bind throws ClassCastException if the view under
   * basicBtn is not one, though subclasses such as Button pass.
   */
  @NonNull
  public final TextView basicBtn;

  /**
   * A plain FloatingActionButton here, unlike the extended one in the appointments binding.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBloodParametersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView basicBtn,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout noData,
      @NonNull RecyclerView re, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.basicBtn = basicBtn;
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
  public static ActivityBloodParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate does not add the root; the branch below adds it and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blood_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodParametersBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the code after the block can name the view that
    // failed. For example, if noData is absent, id stays R.id.noData and the lookups for re and
    // toolbar never run.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityBloodParametersBinding((CoordinatorLayout) rootView, appbar, basicBtn, fab,
          noData, re, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
