/*
 * Binds the policies screen layout, rooted in a LinearLayout, to typed fields for its app bar,
 * toolbar and a WebView. The inflate overloads end in bind, which finds each child by ID or throws
 * naming the first one missing. Only bind reaches the private constructor.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPoliciesWebViewBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppBarLayout appbar;

/**
 * The WebView that the screen's content is shown in. Like the other fields, bind guarantees it is
 * not null.
 */
@NonNull
public final WebView htmlNotes;

@NonNull
public final Toolbar toolbar;

private ActivityPoliciesWebViewBinding(@NonNull LinearLayout rootView,
    @NonNull AppBarLayout appbar, @NonNull WebView htmlNotes, @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.htmlNotes = htmlNotes;
  this.toolbar = toolbar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityPoliciesWebViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityPoliciesWebViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params, because attaching is done by hand afterwards.
  // attachToParent true with a null parent fails at addView.
  View root = inflater.inflate(R.layout.activity_policies_web_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityPoliciesWebViewBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // The order is appbar, htmlNotes, then toolbar. If appbar is missing, the later two are never
    // searched, and the message names appbar alone.
    id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      break missingId;
    }

    id = R.id.htmlNotes;
    WebView htmlNotes = ViewBindings.findChildViewById(rootView, id);
    if (htmlNotes == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
    return new ActivityPoliciesWebViewBinding((LinearLayout) rootView, appbar, htmlNotes, toolbar);
  }
  // id holds the ID of the lookup that returned null, and getResourceName makes it readable.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
