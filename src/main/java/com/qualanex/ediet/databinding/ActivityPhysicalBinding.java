/*
 * Binds the physical-activity layout, whose root is a LinearLayout, to typed fields for an app
 * bar, toolbar, save text, no-data panel, a list view and seven day entries. Each day entry is a
 * LinearLayout paired with a TextView. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and calls the private constructor only when all are present. Both
 * the root field and getRoot return the same view that was passed to bind.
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

public final class ActivityPhysicalBinding implements ViewBinding {
/**
 * Returned by getRoot. It is the same object as the public root field.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppBarLayout appbar;

@NonNull
public final LinearLayout fri;

@NonNull
public final TextView friTxt;

@NonNull
public final LinearLayout mon;

@NonNull
public final TextView monTxt;

@NonNull
public final RelativeLayout noData;

@NonNull
public final RecyclerView re;

/**
 * Not looked up by ID. bind fills it with the root view itself, so it and rootView always refer to
 * one object.
 */
@NonNull
public final LinearLayout root;

@NonNull
public final LinearLayout sat;

@NonNull
public final TextView satTxt;

@NonNull
public final TextView save;

@NonNull
public final LinearLayout sun;

@NonNull
public final TextView sunTxt;

@NonNull
public final LinearLayout thu;

@NonNull
public final TextView thuTxt;

@NonNull
public final Toolbar toolbar;

@NonNull
public final LinearLayout tue;

@NonNull
public final TextView tueTxt;

@NonNull
public final LinearLayout wed;

@NonNull
public final TextView wedTxt;

/**
 * Private so that only bind builds instances, which guarantees that every field was found before
 * construction.
 */
private ActivityPhysicalBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
    @NonNull LinearLayout fri, @NonNull TextView friTxt, @NonNull LinearLayout mon,
    @NonNull TextView monTxt, @NonNull RelativeLayout noData, @NonNull RecyclerView re,
    @NonNull LinearLayout root, @NonNull LinearLayout sat, @NonNull TextView satTxt,
    @NonNull TextView save, @NonNull LinearLayout sun, @NonNull TextView sunTxt,
    @NonNull LinearLayout thu, @NonNull TextView thuTxt, @NonNull Toolbar toolbar,
    @NonNull LinearLayout tue, @NonNull TextView tueTxt, @NonNull LinearLayout wed,
    @NonNull TextView wedTxt) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.fri = fri;
  this.friTxt = friTxt;
  this.mon = mon;
  this.monTxt = monTxt;
  this.noData = noData;
  this.re = re;
  this.root = root;
  this.sat = sat;
  this.satTxt = satTxt;
  this.save = save;
  this.sun = sun;
  this.sunTxt = sunTxt;
  this.thu = thu;
  this.thuTxt = thuTxt;
  this.toolbar = toolbar;
  this.tue = tue;
  this.tueTxt = tueTxt;
  this.wed = wed;
  this.wedTxt = wedTxt;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityPhysicalBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityPhysicalBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params for the root, because attachToRoot is always false. A
  // true attachToParent with a null parent fails at addView.
  View root = inflater.inflate(R.layout.activity_physical, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityPhysicalBinding bind(@NonNull View rootView) {
  int id;
  // The labeled block lets any failed lookup jump straight to the shared error path below with id
  // still naming the missing view. Lookups go in alphabetical field order, not weekday order: if
  // both monTxt and wedTxt are absent, only monTxt is reported, because the search stops there.
  missingId: {
    id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      break missingId;
    }

    id = R.id.fri;
    LinearLayout fri = ViewBindings.findChildViewById(rootView, id);
    if (fri == null) {
      break missingId;
    }

    id = R.id.friTxt;
    TextView friTxt = ViewBindings.findChildViewById(rootView, id);
    if (friTxt == null) {
      break missingId;
    }

    id = R.id.mon;
    LinearLayout mon = ViewBindings.findChildViewById(rootView, id);
    if (mon == null) {
      break missingId;
    }

    id = R.id.monTxt;
    TextView monTxt = ViewBindings.findChildViewById(rootView, id);
    if (monTxt == null) {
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

    // The cast sits between the lookups. If the root is not a LinearLayout, a ClassCastException
    // is thrown after the first seven lookups succeed, and the views after it are never checked.
    LinearLayout root = (LinearLayout) rootView;

    id = R.id.sat;
    LinearLayout sat = ViewBindings.findChildViewById(rootView, id);
    if (sat == null) {
      break missingId;
    }

    id = R.id.satTxt;
    TextView satTxt = ViewBindings.findChildViewById(rootView, id);
    if (satTxt == null) {
      break missingId;
    }

    id = R.id.save;
    TextView save = ViewBindings.findChildViewById(rootView, id);
    if (save == null) {
      break missingId;
    }

    id = R.id.sun;
    LinearLayout sun = ViewBindings.findChildViewById(rootView, id);
    if (sun == null) {
      break missingId;
    }

    id = R.id.sunTxt;
    TextView sunTxt = ViewBindings.findChildViewById(rootView, id);
    if (sunTxt == null) {
      break missingId;
    }

    id = R.id.thu;
    LinearLayout thu = ViewBindings.findChildViewById(rootView, id);
    if (thu == null) {
      break missingId;
    }

    id = R.id.thuTxt;
    TextView thuTxt = ViewBindings.findChildViewById(rootView, id);
    if (thuTxt == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.tue;
    LinearLayout tue = ViewBindings.findChildViewById(rootView, id);
    if (tue == null) {
      break missingId;
    }

    id = R.id.tueTxt;
    TextView tueTxt = ViewBindings.findChildViewById(rootView, id);
    if (tueTxt == null) {
      break missingId;
    }

    id = R.id.wed;
    LinearLayout wed = ViewBindings.findChildViewById(rootView, id);
    if (wed == null) {
      break missingId;
    }

    id = R.id.wedTxt;
    TextView wedTxt = ViewBindings.findChildViewById(rootView, id);
    if (wedTxt == null) {
      break missingId;
    }

    // rootView is cast a second time for the rootView field, so root and rootView hold the same
    // reference.
    return new ActivityPhysicalBinding((LinearLayout) rootView, appbar, fri, friTxt, mon, monTxt,
        noData, re, root, sat, satTxt, save, sun, sunTxt, thu, thuTxt, toolbar, tue, tueTxt, wed,
        wedTxt);
  }
  // Reached only through a break, so id is the last ID that was assigned, which is the one whose
  // view was null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
