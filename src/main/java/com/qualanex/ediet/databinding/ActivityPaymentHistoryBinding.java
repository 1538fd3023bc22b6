/*
 * Binds the payment-history layout, rooted in a CoordinatorLayout, to typed fields for its app
 * bar, toolbar, tabs and content areas. Both inflate overloads funnel into bind, which finds every
 * required child or throws. A caller that already has an inflated view can call bind directly.
 * bind is the only caller of the private constructor, so no field of a returned binding is null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPaymentHistoryBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appbar;

@NonNull
public final NestedScrollView bottomSheet;

@NonNull
public final LinearLayout mainFragmentFrame;

@NonNull
public final TabLayout tabLayout;

@NonNull
public final Toolbar toolbar;

/**
 * Private so that instances come only from bind, after every lookup has returned a view.
 */
private ActivityPaymentHistoryBinding(@NonNull CoordinatorLayout rootView,
    @NonNull AppBarLayout appbar, @NonNull NestedScrollView bottomSheet,
    @NonNull LinearLayout mainFragmentFrame, @NonNull TabLayout tabLayout,
    @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.bottomSheet = bottomSheet;
  this.mainFragmentFrame = mainFragmentFrame;
  this.tabLayout = tabLayout;
  this.toolbar = toolbar;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attaching is always left off here so it can be done explicitly. A true attachToParent
  // therefore needs a non-null parent, or addView throws a NullPointerException.
  View root = inflater.inflate(R.layout.activity_payment_history, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityPaymentHistoryBinding bind(@NonNull View rootView) {
  int id;
  // The lookups run in a fixed order, and id is updated before each one, so the first missing view
  // ends the search. For example, if appbar is found but bottom_sheet is not, id equals
  // R.id.bottom_sheet when the block is left, and only that name appears in the exception.
  missingId: {
    id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      break missingId;
    }

    id = R.id.bottom_sheet;
    NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
    if (bottomSheet == null) {
      break missingId;
    }

    id = R.id.main_fragment_frame;
    LinearLayout mainFragmentFrame = ViewBindings.findChildViewById(rootView, id);
    if (mainFragmentFrame == null) {
      break missingId;
    }

    id = R.id.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // The cast assumes the root is a CoordinatorLayout. A view from a layout with a different root
    // type gives a ClassCastException here, even when every child was found.
    return new ActivityPaymentHistoryBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
        mainFragmentFrame, tabLayout, toolbar);
  }
  // getResourceName turns the numeric ID into its full resource name, so the message shows a
  // readable name rather than a number.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
