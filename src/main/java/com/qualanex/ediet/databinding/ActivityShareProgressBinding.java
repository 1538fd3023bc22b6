/*
 * Binds the share-progress layout, whose root is a LinearLayout, to fourteen typed view
 * references. They are an app bar and toolbar, current, outcome, start and title text views, two
 * images (image and logo), a RelativeLayout called imageLayout, and linear layouts including
 * external, insta, whatsapp and weightLayout. Inflation passes through inflate into bind. bind
 * finds each child by id and throws naming the first absent one, so a constructed binding always
 * has all of its views. The private constructor only stores what bind found.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityShareProgressBinding implements ViewBinding {
  /**
   * Private, reached through getRoot; it is typed LinearLayout because bind casts the root to that
   * type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout external;

  @NonNull
  public final LinearLayout fb;

  @NonNull
  public final ImageView image;

  /**
   * The only RelativeLayout in this binding. Code that changes its children's layout parameters
   * must use RelativeLayout.LayoutParams, not the LinearLayout kind used by the rows.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout insta;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView outcome;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final LinearLayout whatsapp;

  /**
   * Only bind calls this, and it passes the fourteen views in the same order in which it found
   * them, so no argument can be null.
   */
  private ActivityShareProgressBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView current, @NonNull LinearLayout external,
      @NonNull LinearLayout fb, @NonNull ImageView image, @NonNull RelativeLayout imageLayout,
      @NonNull LinearLayout insta, @NonNull ImageView logo, @NonNull TextView outcome,
      @NonNull TextView start, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull LinearLayout weightLayout, @NonNull LinearLayout whatsapp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.current = current;
    this.external = external;
    this.fb = fb;
    this.image = image;
    this.imageLayout = imageLayout;
    this.insta = insta;
    this.logo = logo;
    this.outcome = outcome;
    this.start = start;
    this.title = title;
    this.toolbar = toolbar;
    this.weightLayout = weightLayout;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the parent is used only to produce
    // matching layout parameters.
    View root = inflater.inflate(R.layout.activity_share_progress, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the alphabetical order of the field names, from appbar to whatsapp, and
   * leaves the labeled block at the first one that is missing. For example, if the first four
   * lookups succeed but image is absent, id holds R.id.image. imageLayout and every later lookup
   * are skipped, and the exception reports image.
   */
  @NonNull
  public static ActivityShareProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.external;
      LinearLayout external = ViewBindings.findChildViewById(rootView, id);
      if (external == null) {
        break missingId;
      }

      id = R.id.fb;
      LinearLayout fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.insta;
      LinearLayout insta = ViewBindings.findChildViewById(rootView, id);
      if (insta == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.outcome;
      TextView outcome = ViewBindings.findChildViewById(rootView, id);
      if (outcome == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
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

      id = R.id.weightLayout;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      LinearLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups have succeeded. The cast to LinearLayout then
      // requires the layout's root to be that type.
      return new ActivityShareProgressBinding((LinearLayout) rootView, appbar, current, external,
          fb, image, imageLayout, insta, logo, outcome, start, title, toolbar, weightLayout,
          whatsapp);
    }
    // Converts the integer id kept from the failed lookup into its resource name, so the message
    // names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
