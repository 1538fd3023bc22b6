/*
 * Collects typed references to the thirteen required child views of the activity_blog_details
 * layout under a CoordinatorLayout root. inflate builds the tree and forwards it to bind, which
 * looks up every child by id in a fixed order and builds the binding only if all are found.
 * Otherwise bind throws NullPointerException with the resource name of the first absent view.
 * Callers then reach the views through these final fields, and getRoot returns the container to
 * show.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityBlogDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Resolved from id app_bar_layout. blogBack and collapsingToolbar likewise come from the
   * snake-case ids blog_back and collapsing_toolbar, while the other ids match their field names.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView blogBack;

  @NonNull
  public final TextView body;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView date;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout nmamiView;

  @NonNull
  public final LinearLayout readMore;

  @NonNull
  public final TextView readMoreLabel;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private ActivityBlogDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView author, @NonNull ImageView blogBack,
      @NonNull TextView body, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView date, @NonNull WebView htmlWeb, @NonNull ImageView image,
      @NonNull LinearLayout nmamiView, @NonNull LinearLayout readMore,
      @NonNull TextView readMoreLabel, @NonNull ImageView share, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.author = author;
    this.blogBack = blogBack;
    this.body = body;
    this.collapsingToolbar = collapsingToolbar;
    this.date = date;
    this.htmlWeb = htmlWeb;
    this.image = image;
    this.nmamiView = nmamiView;
    this.readMore = readMore;
    this.readMoreLabel = readMoreLabel;
    this.share = share;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent, if any, only supplies layout params. The
    // addView below runs only when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_blog_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order app_bar_layout, author, blog_back, body, collapsing_toolbar, date,
    // htmlWeb, image, nmamiView, readMore, readMoreLabel, share, title. The error reports only the
    // first missing one, so if both date and share are absent, the message names date.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.blog_back;
      ImageView blogBack = ViewBindings.findChildViewById(rootView, id);
      if (blogBack == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.htmlWeb;
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nmamiView;
      LinearLayout nmamiView = ViewBindings.findChildViewById(rootView, id);
      if (nmamiView == null) {
        break missingId;
      }

      id = R.id.readMore;
      LinearLayout readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.readMoreLabel;
      TextView readMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (readMoreLabel == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all thirteen lookups pass, so a root of
      // another type throws ClassCastException here.
      return new ActivityBlogDetailsBinding((CoordinatorLayout) rootView, appBarLayout, author,
          blogBack, body, collapsingToolbar, date, htmlWeb, image, nmamiView, readMore,
          readMoreLabel, share, title);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into the
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
