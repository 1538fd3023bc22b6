/*
 * Binds the activity_add_measurements layout to typed fields. Its CoordinatorLayout root holds an
 * app bar, a toolbar, a list, a NestedScrollView, header and help text views, six EditText fields
 * and a save view. inflate creates the view tree and hands the root to bind. bind resolves all
 * thirteen children by id before building the instance, and the first one not found aborts with an
 * exception naming its id. getRoot returns the CoordinatorLayout for use as the content view.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAddMeasurementsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText abd;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText arms;

  /**
   * Found by the id bottom_sheet; the field name is the camel-case form of that id.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final EditText chest;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView help;

  @NonNull
  public final EditText hips;

  /**
   * Only the RecyclerView reference is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView save;

  @NonNull
  public final EditText thigh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText waist;

  private ActivityAddMeasurementsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText abd, @NonNull AppBarLayout appbar, @NonNull EditText arms,
      @NonNull NestedScrollView bottomSheet, @NonNull EditText chest, @NonNull TextView header,
      @NonNull TextView help, @NonNull EditText hips, @NonNull RecyclerView re,
      @NonNull TextView save, @NonNull EditText thigh, @NonNull Toolbar toolbar,
      @NonNull EditText waist) {
    this.rootView = rootView;
    this.abd = abd;
    this.appbar = appbar;
    this.arms = arms;
    this.bottomSheet = bottomSheet;
    this.chest = chest;
    this.header = header;
    this.help = help;
    this.hips = hips;
    this.re = re;
    this.save = save;
    this.thigh = thigh;
    this.toolbar = toolbar;
    this.waist = waist;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true. The addView call below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMeasurementsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Thirteen lookups run in alphabetical order of field name, each recording its id first. For
    // example, with chest and waist both missing, binding stops at chest and the message names
    // chest.
    missingId: {
      id = R.id.abd;
      EditText abd = ViewBindings.findChildViewById(rootView, id);
      if (abd == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.arms;
      EditText arms = ViewBindings.findChildViewById(rootView, id);
      if (arms == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.chest;
      EditText chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.hips;
      EditText hips = ViewBindings.findChildViewById(rootView, id);
      if (hips == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.thigh;
      EditText thigh = ViewBindings.findChildViewById(rootView, id);
      if (thigh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waist;
      EditText waist = ViewBindings.findChildViewById(rootView, id);
      if (waist == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass. The root cast happens last, so a missing
      // child is reported before a wrong root type.
      return new ActivityAddMeasurementsBinding((CoordinatorLayout) rootView, abd, appbar, arms,
          bottomSheet, chest, header, help, hips, re, save, thigh, toolbar, waist);
    }
    // Maps the stored id back to its resource name, e.g. package:id/bottom_sheet, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
