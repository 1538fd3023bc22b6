/*
 * Binds the fitness-devices screen from R.layout.activity_fitness_devices to typed references for
 * its toolbar, app bar and four per-service sections. Each section has a LinearLayout container
 * and a connect TextView; one section adds an image button and another a progress bar. inflate
 * builds the tree and passes it to bind. bind looks up twelve ids in field-name order and either
 * constructs the binding or throws, naming the first missing id. All fields are final and refer
 * into the tree that getRoot returns.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Created only by bind through the private constructor; use inflate, or bind on an existing root.
 */
public final class ActivityFitnessDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView connectFitBit;

  @NonNull
  public final TextView connectGoogleFit;

  /**
   * The one image-button view in this binding; it is typed AppCompatImageButton, unlike the
   * TextView connect controls.
   */
  @NonNull
  public final AppCompatImageButton connectGoogleFitImage;

  @NonNull
  public final TextView connectMi;

  @NonNull
  public final TextView connectStrava;

  /**
   * ProgressBar paired with connectStrava; it is the only progress view this binding exposes.
   */
  @NonNull
  public final ProgressBar connectStravaProgress;

  /**
   * Four section containers, one per service. In the lookup sequence they come after all connect
   * fields because the sequence follows character order of the field names.
   */
  @NonNull
  public final LinearLayout fitbitLayout;

  @NonNull
  public final LinearLayout googleFitLayout;

  @NonNull
  public final LinearLayout miBandLayout;

  @NonNull
  public final LinearLayout stravaLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the twelve views in bind's lookup order; each one has already passed a null check
   * there.
   */
  private ActivityFitnessDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView connectFitBit,
      @NonNull TextView connectGoogleFit, @NonNull AppCompatImageButton connectGoogleFitImage,
      @NonNull TextView connectMi, @NonNull TextView connectStrava,
      @NonNull ProgressBar connectStravaProgress, @NonNull LinearLayout fitbitLayout,
      @NonNull LinearLayout googleFitLayout, @NonNull LinearLayout miBandLayout,
      @NonNull LinearLayout stravaLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.connectFitBit = connectFitBit;
    this.connectGoogleFit = connectGoogleFit;
    this.connectGoogleFitImage = connectGoogleFitImage;
    this.connectMi = connectMi;
    this.connectStrava = connectStrava;
    this.connectStravaProgress = connectStravaProgress;
    this.fitbitLayout = fitbitLayout;
    this.googleFitLayout = googleFitLayout;
    this.miBandLayout = miBandLayout;
    this.stravaLayout = stravaLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitnessDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitnessDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout's root is returned and bound. A non-null parent
    // only provides layout params unless attachToParent triggers the addView below.
    View root = inflater.inflate(R.layout.activity_fitness_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitnessDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The sequence runs appbar, the six connect views, the four layouts, then toolbar. Any null
    // exits the block, so if connectMi and stravaLayout are both missing, the message names
    // connectMi.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.connectFitBit;
      TextView connectFitBit = ViewBindings.findChildViewById(rootView, id);
      if (connectFitBit == null) {
        break missingId;
      }

      id = R.id.connectGoogleFit;
      TextView connectGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (connectGoogleFit == null) {
        break missingId;
      }

      id = R.id.connectGoogleFitImage;
      // The declared type sets the cast on the lookup result, so a view with this id that is not
      // an AppCompatImageButton fails here with ClassCastException.
      AppCompatImageButton connectGoogleFitImage = ViewBindings.findChildViewById(rootView, id);
      if (connectGoogleFitImage == null) {
        break missingId;
      }

      id = R.id.connectMi;
      TextView connectMi = ViewBindings.findChildViewById(rootView, id);
      if (connectMi == null) {
        break missingId;
      }

      id = R.id.connectStrava;
      TextView connectStrava = ViewBindings.findChildViewById(rootView, id);
      if (connectStrava == null) {
        break missingId;
      }

      id = R.id.connectStravaProgress;
      ProgressBar connectStravaProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectStravaProgress == null) {
        break missingId;
      }

      id = R.id.fitbitLayout;
      LinearLayout fitbitLayout = ViewBindings.findChildViewById(rootView, id);
      if (fitbitLayout == null) {
        break missingId;
      }

      id = R.id.googleFitLayout;
      LinearLayout googleFitLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleFitLayout == null) {
        break missingId;
      }

      id = R.id.miBandLayout;
      LinearLayout miBandLayout = ViewBindings.findChildViewById(rootView, id);
      if (miBandLayout == null) {
        break missingId;
      }

      id = R.id.stravaLayout;
      LinearLayout stravaLayout = ViewBindings.findChildViewById(rootView, id);
      if (stravaLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the root must be a LinearLayout for
      // this cast.
      return new ActivityFitnessDevicesBinding((LinearLayout) rootView, appbar, connectFitBit,
          connectGoogleFit, connectGoogleFitImage, connectMi, connectStrava, connectStravaProgress,
          fitbitLayout, googleFitLayout, miBandLayout, stravaLayout, toolbar);
    }
    // id still holds the failed lookup's id, and getResourceName expands it into the
    // package:type/entry form used in the unchecked exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
