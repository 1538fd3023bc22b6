/*
 * Holds typed references to the views of the fragment_appointment_history layout, whose root is a
 * CoordinatorLayout, under Android view binding. inflate inflates the layout without attaching it,
 * adds the root to the parent by hand when asked, then passes it to bind. bind looks up eight
 * required child views by id. It either builds the holder or throws an exception that names the
 * first id it could not find.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Final, with a private constructor, so instances come only from inflate or bind, and each one
 * refers to a single view tree.
 */
public final class FragmentAppointmentHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final RecyclerView reUpcoming;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout upcoming;

  /**
   * bind passes the views here only after every lookup has found its view.
   */
  private FragmentAppointmentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView basicBtn, @NonNull NestedScrollView bottomSheet,
      @NonNull LinearLayout history, @NonNull RelativeLayout noData, @NonNull RecyclerView re,
      @NonNull RecyclerView reUpcoming, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout upcoming) {
    this.rootView = rootView;
    this.basicBtn = basicBtn;
    this.bottomSheet = bottomSheet;
    this.history = history;
    this.noData = noData;
    this.re = re;
    this.reUpcoming = reUpcoming;
    this.scrollView = scrollView;
    this.upcoming = upcoming;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the result is the layout's own root and not
    // parent. parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_appointment_history, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.basicBtn;
      // findChildViewById searches rootView's descendants for the id and returns null when it
      // finds none. For example, if re_upcoming were missing, the first five lookups succeed and
      // the block exits at the sixth.
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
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

      id = R.id.re_upcoming;
      RecyclerView reUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (reUpcoming == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.upcoming;
      LinearLayout upcoming = ViewBindings.findChildViewById(rootView, id);
      if (upcoming == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAppointmentHistoryBinding((CoordinatorLayout) rootView, basicBtn,
          bottomSheet, history, noData, re, reUpcoming, scrollView, upcoming);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a holder with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
