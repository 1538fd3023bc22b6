/*
 * Binds the health_feed_list_item layout, a LinearLayout root, to eight typed child views: three
 * ImageViews, three TextViews and two LinearLayouts. Inflation and binding are split, so a caller
 * can inflate a fresh tree through inflate or bind a tree it already holds through bind. Both
 * paths end in the same ordered id lookup. The binding exists only if all eight ids resolve, and
 * its fields never change afterwards.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class HealthFeedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blogImage;

  @NonNull
  public final TextView blogTitle;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView share;

  /**
   * titleLayout and txtblogLayout are typed as LinearLayout. A view with either id but another
   * type fails the lookup's implicit cast rather than being reported as missing.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView txtDietitianName;

  @NonNull
  public final LinearLayout txtblogLayout;

  /**
   * Stores each view as passed. bind is the only caller, so every argument has already been
   * checked for null.
   */
  private HealthFeedListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView blogImage,
      @NonNull TextView blogTitle, @NonNull TextView desc, @NonNull ImageView logo,
      @NonNull ImageView share, @NonNull LinearLayout titleLayout,
      @NonNull TextView txtDietitianName, @NonNull LinearLayout txtblogLayout) {
    this.rootView = rootView;
    this.blogImage = blogImage;
    this.blogTitle = blogTitle;
    this.desc = desc;
    this.logo = logo;
    this.share = share;
    this.titleLayout = titleLayout;
    this.txtDietitianName = txtDietitianName;
    this.txtblogLayout = txtblogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthFeedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFeedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params during inflation. It gains the root as a
    // child only when attachToParent is true, which makes a non-null parent a precondition of that
    // case.
    View root = inflater.inflate(R.layout.health_feed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthFeedListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order blogImage, blogTitle, desc, logo, share, titleLayout,
    // txtDietitianName, txtblogLayout. If both logo and share are missing, id is left at R.id.logo
    // and only logo is named.
    missingId: {
      id = R.id.blogImage;
      ImageView blogImage = ViewBindings.findChildViewById(rootView, id);
      if (blogImage == null) {
        break missingId;
      }

      id = R.id.blogTitle;
      TextView blogTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogTitle == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txtDietitianName;
      TextView txtDietitianName = ViewBindings.findChildViewById(rootView, id);
      if (txtDietitianName == null) {
        break missingId;
      }

      id = R.id.txtblogLayout;
      LinearLayout txtblogLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtblogLayout == null) {
        break missingId;
      }

      return new HealthFeedListItemBinding((LinearLayout) rootView, blogImage, blogTitle, desc,
          logo, share, titleLayout, txtDietitianName, txtblogLayout);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. The
    // method ends only by returning a complete binding or by this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
