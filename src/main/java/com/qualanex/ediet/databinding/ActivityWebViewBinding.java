/*
 * Binds the activity_web_view layout, fetching its WebViewSuite and toolbar by id so callers can
 * use them without findViewById. inflate always creates the layout unattached and then optionally
 * adds it to the parent. bind refuses to build an instance until both views are found.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.asksira.webviewsuite.WebViewSuite;
import com.qualanex.ediet.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebViewSuite htmlWeb;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Instances come only from bind, which has already verified both views.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebViewSuite htmlWeb,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.htmlWeb = htmlWeb;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the parent is dereferenced
    // directly.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the exception below. The id last
    // assigned, htmlWeb or toolbar, is the one reported.
    missingId: {
      id = R.id.htmlWeb;
      WebViewSuite htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match getRoot's return type.
      return new ActivityWebViewBinding((LinearLayout) rootView, htmlWeb, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
