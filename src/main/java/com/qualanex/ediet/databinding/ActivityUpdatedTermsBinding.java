/*
 * Binds the activity_updated_terms layout under a LinearLayout root. It exposes a Button held in
 * agree, an app bar, a WebView held in htmlWeb, a TextView held in title, and a toolbar. Every
 * path to an instance runs through bind, which resolves the five ids in order and constructs the
 * binding only if none is missing. The fields are final public references, so callers read them
 * directly and cannot reassign them.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityUpdatedTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * agree is typed as Button. If the layout changes this id to another widget type, bind fails
   * with ClassCastException at the lookup.
   */
  @NonNull
  public final Button agree;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUpdatedTermsBinding(@NonNull LinearLayout rootView, @NonNull Button agree,
      @NonNull AppBarLayout appbar, @NonNull WebView htmlWeb, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.agree = agree;
    this.appbar = appbar;
    this.htmlWeb = htmlWeb;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatedTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root comes back unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatedTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params for the root from
    // parent. Attachment is done separately so that root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_updated_terms, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatedTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // agree is checked first, so a layout missing both agree and appbar reports agree.
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.htmlWeb;
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout, which is the only root type
      // this binding exposes through getRoot.
      return new ActivityUpdatedTermsBinding((LinearLayout) rootView, agree, appbar, htmlWeb, title,
          toolbar);
    }
    // Looks up the name for whichever id was current at the break, which turns the numeric
    // resource id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
