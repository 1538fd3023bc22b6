/*
 * Binds the views of the activity_diet_notes layout, six children under a LinearLayout root, to
 * public fields. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and then pass the root to bind. bind checks each child in a fixed order
 * and builds the object only after the last check passes, so anyone holding a binding can use
 * every field without null checks.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDietNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final WebView htmlNotes;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDietNotesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull WebView htmlNotes, @NonNull RelativeLayout noData, @NonNull RecyclerView re,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.htmlNotes = htmlNotes;
    this.noData = noData;
    this.re = re;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top-level layout_* attributes of the inflated root have no container to
    // apply to, and the root is left unattached; the caller adds getRoot() to a window or another
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diet_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietNotesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // The argument order must match the constructor's parameter order. Every view passed here
      // has already been checked as non-null.
      return new ActivityDietNotesBinding((LinearLayout) rootView, appbar, htmlNotes, noData, re,
          tabLayout, toolbar);
    }
    // This point is reached only through a break, so id still names the lookup that failed. For
    // example, if appbar and htmlNotes are found but noData is absent, id is R.id.noData and the
    // message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
