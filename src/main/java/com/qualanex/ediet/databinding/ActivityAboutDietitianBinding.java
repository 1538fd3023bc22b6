/*
 * Wraps the inflated about-dietitian layout in one object that holds a typed, non-null reference
 * to each of its 19 named child views plus the root CoordinatorLayout. Both inflate overloads load
 * the layout and hand the resulting tree to bind, which looks up every child by id in a fixed
 * order and only then calls the private constructor. If any lookup comes back empty, the whole
 * bind fails with an exception naming the first missing id. Callers therefore either get a fully
 * populated binding or nothing, and read views through the public final fields instead of repeated
 * id searches.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityAboutDietitianBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received,
   * narrowed to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * returns before construction if any lookup fails.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bio;

  @NonNull
  public final LinearLayout clinicLayout;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView friday;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView languages;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView qualifications;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  @NonNull
  public final TextView workHours;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument reaches it as null.
   */
  private ActivityAboutDietitianBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView address, @NonNull AppBarLayout appBarLayout, @NonNull TextView bio,
      @NonNull LinearLayout clinicLayout, @NonNull TextView clinicName,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView friday,
      @NonNull ImageView image, @NonNull TextView languages, @NonNull TextView monday,
      @NonNull TextView phone, @NonNull TextView qualifications, @NonNull TextView saturday,
      @NonNull TextView sunday, @NonNull TextView thursday, @NonNull Toolbar toolbar,
      @NonNull TextView tuesday, @NonNull TextView wednesday, @NonNull TextView workHours) {
    this.rootView = rootView;
    this.address = address;
    this.appBarLayout = appBarLayout;
    this.bio = bio;
    this.clinicLayout = clinicLayout;
    this.clinicName = clinicName;
    this.collapsingToolbar = collapsingToolbar;
    this.friday = friday;
    this.image = image;
    this.languages = languages;
    this.monday = monday;
    this.phone = phone;
    this.qualifications = qualifications;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.toolbar = toolbar;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.workHours = workHours;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root-level layout parameters are not resolved against a
   * container; the caller attaches the root itself, for example by passing getRoot to
   * setContentView.
   */
  @NonNull
  public static ActivityAboutDietitianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutDietitianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_about_dietitian, parent, false);
    // Passing attachToParent true with a null parent fails here with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a CoordinatorLayout containing all the
   * expected ids, not only on trees built by inflate.
   */
  @NonNull
  public static ActivityAboutDietitianBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The id is declared outside the labelled block, so after a break it still holds the id that
    // failed; with both bio and phone absent, bio is reported because it is checked first.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.clinic_layout;
      LinearLayout clinicLayout = ViewBindings.findChildViewById(rootView, id);
      if (clinicLayout == null) {
        break missingId;
      }

      id = R.id.clinic_name;
      TextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.languages;
      TextView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.qualifications;
      TextView qualifications = ViewBindings.findChildViewById(rootView, id);
      if (qualifications == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      id = R.id.workHours;
      TextView workHours = ViewBindings.findChildViewById(rootView, id);
      if (workHours == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a CoordinatorLayout,
      // even when every child lookup succeeded.
      return new ActivityAboutDietitianBinding((CoordinatorLayout) rootView, address, appBarLayout,
          bio, clinicLayout, clinicName, collapsingToolbar, friday, image, languages, monday, phone,
          qualifications, saturday, sunday, thursday, toolbar, tuesday, wednesday, workHours);
    }
    // getResourceName yields the full form package:type/entry, such as com.qualanex.ediet:id/bio,
    // which makes the message point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, ensures a caller never holds a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
