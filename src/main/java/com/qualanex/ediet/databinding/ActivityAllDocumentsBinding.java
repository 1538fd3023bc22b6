/*
 * Binds the documents screen's layout, with its search field, two loading containers and list, to
 * seven typed view references. inflate builds the tree from R.layout.activity_all_documents and
 * hands its root to bind. bind resolves the views by id in a fixed order and constructs the
 * binding only when none is missing; otherwise it throws, naming the absent id.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityAllDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchLoading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, which guarantees each argument is a found, non-null view.
   */
  private ActivityAllDocumentsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout noData, @NonNull LinearLayout pageLoading, @NonNull RecyclerView re,
      @NonNull EditText search, @NonNull LinearLayout searchLoading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.noData = noData;
    this.pageLoading = pageLoading;
    this.re = re;
    this.search = search;
    this.searchLoading = searchLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is not attached anywhere; attaching it is left to the caller.
   */
  @NonNull
  public static ActivityAllDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters here; the inflater never attaches, leaving
    // that to the branch below.
    View root = inflater.inflate(R.layout.activity_all_documents, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is appbar, noData, pageLoading, re, search, searchLoading, toolbar; if search and
   * searchLoading are both absent, only search is named.
   */
  @NonNull
  public static ActivityAllDocumentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      LinearLayout pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLoading;
      LinearLayout searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityAllDocumentsBinding((LinearLayout) rootView, appbar, noData, pageLoading,
          re, search, searchLoading, toolbar);
    }
    // The exception carries the resource name from getResourceName rather than the bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
