/*
 * Binds the prescription-list layout, whose root is a LinearLayout, to typed fields for its app
 * bar, toolbar, a button text, a no-data panel and a list view. Callers inflate through either
 * overload, which both end in bind, or call bind on a view they already have. bind looks up each
 * child in a fixed order and throws on the first missing one, so the private constructor only ever
 * receives found views.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPrescriptionListBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppBarLayout appbar;

@NonNull
public final TextView basicBtn;

@NonNull
public final RelativeLayout noData;

@NonNull
public final RecyclerView re;

@NonNull
public final Toolbar toolbar;

/**
 * Private so that every instance passes through bind's checks first.
 */
private ActivityPrescriptionListBinding(@NonNull LinearLayout rootView,
    @NonNull AppBarLayout appbar, @NonNull TextView basicBtn, @NonNull RelativeLayout noData,
    @NonNull RecyclerView re, @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.basicBtn = basicBtn;
  this.noData = noData;
  this.re = re;
  this.toolbar = toolbar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityPrescriptionListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityPrescriptionListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false, so the parent only sets up the root's layout params. A true
  // attachToParent requires a non-null parent, or addView throws.
  View root = inflater.inflate(R.layout.activity_prescription_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityPrescriptionListBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // The lookups run appbar, basicBtn, noData, re, then toolbar. If, say, noData is missing, id
    // is R.id.noData when the block exits, and the later two are not searched.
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

    // A root that is not a LinearLayout causes a ClassCastException here, after all five lookups
    // succeed.
    return new ActivityPrescriptionListBinding((LinearLayout) rootView, appbar, basicBtn, noData,
        re, toolbar);
  }
  // getResourceName turns the failed ID into its resource name for the exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
