/*
 * Holds typed references to the twenty child views of the settings layout, whose root is a
 * LinearLayout. They are an app bar and a toolbar, eight text views such as save and weight, four
 * Switch widgets (generalSwitch, mealSwitch, meditationSwitch, waterSwitch) and six LinearLayout
 * rows such as energyUnit and mealReminders. Either inflate overload inflates the layout and then
 * delegates to bind, and bind can also be called on a tree that already exists. bind resolves
 * every child id before the private constructor runs, so a returned binding never holds a null
 * field. If any one id is missing, no binding is produced at all.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView energy;

  /**
   * Typed as a LinearLayout, not a TextView, so only ViewGroup and LinearLayout methods are
   * available on it without a further cast. The same holds for heightUnit, volumeUnit, weightUnit,
   * mealReminders and meditation.
   */
  @NonNull
  public final LinearLayout energyUnit;

  @NonNull
  public final TextView general;

  /**
   * This is the framework android.widget.Switch, so its checked state is read and set through the
   * CompoundButton methods it inherits. mealSwitch, meditationSwitch and waterSwitch are the same
   * type.
   */
  @NonNull
  public final Switch generalSwitch;

  @NonNull
  public final TextView height;

  @NonNull
  public final LinearLayout heightUnit;

  @NonNull
  public final TextView meal;

  @NonNull
  public final LinearLayout mealReminders;

  @NonNull
  public final Switch mealSwitch;

  @NonNull
  public final LinearLayout meditation;

  @NonNull
  public final Switch meditationSwitch;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView volume;

  @NonNull
  public final LinearLayout volumeUnit;

  @NonNull
  public final TextView water;

  @NonNull
  public final Switch waterSwitch;

  @NonNull
  public final TextView weight;

  @NonNull
  public final LinearLayout weightUnit;

  /**
   * Private, and the arguments arrive in the same order as the lookups in bind. Nothing here
   * checks for null, because bind has already rejected any missing view.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView energy, @NonNull LinearLayout energyUnit, @NonNull TextView general,
      @NonNull Switch generalSwitch, @NonNull TextView height, @NonNull LinearLayout heightUnit,
      @NonNull TextView meal, @NonNull LinearLayout mealReminders, @NonNull Switch mealSwitch,
      @NonNull LinearLayout meditation, @NonNull Switch meditationSwitch, @NonNull TextView save,
      @NonNull Toolbar toolbar, @NonNull TextView volume, @NonNull LinearLayout volumeUnit,
      @NonNull TextView water, @NonNull Switch waterSwitch, @NonNull TextView weight,
      @NonNull LinearLayout weightUnit) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.energy = energy;
    this.energyUnit = energyUnit;
    this.general = general;
    this.generalSwitch = generalSwitch;
    this.height = height;
    this.heightUnit = heightUnit;
    this.meal = meal;
    this.mealReminders = mealReminders;
    this.mealSwitch = mealSwitch;
    this.meditation = meditation;
    this.meditationSwitch = meditationSwitch;
    this.save = save;
    this.toolbar = toolbar;
    this.volume = volume;
    this.volumeUnit = volumeUnit;
    this.water = water;
    this.waterSwitch = waterSwitch;
    this.weight = weight;
    this.weightUnit = weightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a container's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches at this step, so the root is added to parent at most once, by the
    // branch below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in the alphabetical order of the field names and stops at the first one that
   * is absent. For example, if appbar and energy are found but energyUnit is not, id still holds
   * R.id.energyUnit when the block is left. Lookups four through twenty never run, and the
   * exception names energyUnit even if later views are missing too.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.energy;
      TextView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.energyUnit;
      LinearLayout energyUnit = ViewBindings.findChildViewById(rootView, id);
      if (energyUnit == null) {
        break missingId;
      }

      id = R.id.general;
      TextView general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.generalSwitch;
      Switch generalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (generalSwitch == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightUnit;
      LinearLayout heightUnit = ViewBindings.findChildViewById(rootView, id);
      if (heightUnit == null) {
        break missingId;
      }

      id = R.id.meal;
      TextView meal = ViewBindings.findChildViewById(rootView, id);
      if (meal == null) {
        break missingId;
      }

      id = R.id.mealReminders;
      LinearLayout mealReminders = ViewBindings.findChildViewById(rootView, id);
      if (mealReminders == null) {
        break missingId;
      }

      id = R.id.mealSwitch;
      Switch mealSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mealSwitch == null) {
        break missingId;
      }

      id = R.id.meditation;
      LinearLayout meditation = ViewBindings.findChildViewById(rootView, id);
      if (meditation == null) {
        break missingId;
      }

      id = R.id.meditationSwitch;
      Switch meditationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (meditationSwitch == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeUnit;
      LinearLayout volumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (volumeUnit == null) {
        break missingId;
      }

      id = R.id.water;
      TextView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      id = R.id.waterSwitch;
      Switch waterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (waterSwitch == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightUnit;
      LinearLayout weightUnit = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be that type; any other root throws
      // ClassCastException here, after all twenty lookups have succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, appbar, energy, energyUnit,
          general, generalSwitch, height, heightUnit, meal, mealReminders, mealSwitch, meditation,
          meditationSwitch, save, toolbar, volume, volumeUnit, water, waterSwitch, weight,
          weightUnit);
    }
    // getResourceName turns the integer id into its full package:type/entry name. The message
    // therefore shows a readable name ending in id/energyUnit instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
