/*
 * Wraps the inflated disease-details screen in typed, non-null references to its toolbar, app bar,
 * per-condition containers, duration and severity inputs, labels and save control. inflate builds
 * the tree from R.layout.activity_disease_details and hands it to bind. bind resolves every id in
 * a fixed order, then either builds the binding through the private constructor or throws, naming
 * the first id it could not find. After construction the binding keeps no other state: every field
 * is final and points into the same tree that getRoot returns.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, because the constructor is private. Callers reach bind through
 * one of the inflate overloads, or call it directly with a root they inflated themselves.
 */
public final class ActivityDiseaseDetailsBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to LinearLayout only after all lookups
   * succeed, so a root of another type fails with ClassCastException at that point rather than
   * with the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four containers come first in bind's lookup sequence. The lookups run in character order
   * of the field names, and capitals sort before lowercase.
   */
  @NonNull
  public final LinearLayout CholesterolLayout;

  @NonNull
  public final LinearLayout PCOSLayout;

  @NonNull
  public final LinearLayout PhysicalInjuryLayout;

  @NonNull
  public final LinearLayout ThyroidLayout;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Cholesterol, diabetes, hypertension and thyroid each have a Duration input and a Severe input,
   * while PCOS and physical injury have only a Duration input.
   */
  @NonNull
  public final EditText cholesterolDuration;

  @NonNull
  public final EditText cholesterolSevere;

  @NonNull
  public final TextView diabetesDetails;

  @NonNull
  public final EditText diabetesDuration;

  @NonNull
  public final LinearLayout diabetesLayout;

  @NonNull
  public final EditText diabetesSevere;

  @NonNull
  public final TextView diabetesText;

  @NonNull
  public final EditText hypertensionDuration;

  @NonNull
  public final LinearLayout hypertensionLayout;

  @NonNull
  public final EditText hypertensionSevere;

  @NonNull
  public final EditText pcosDuration;

  @NonNull
  public final EditText physicalInjuryDuration;

  /**
   * Bound from R.id.save_diseaseInfo; the field name is the camel-case form of that resource name
   * with the underscore dropped.
   */
  @NonNull
  public final TextView saveDiseaseInfo;

  @NonNull
  public final EditText thyroidDuration;

  @NonNull
  public final EditText thyroidSevere;

  @NonNull
  public final TextView thyroidText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes one argument per field, in the same order as the lookups in bind. bind has already
   * checked each argument for null, so the constructor only stores them.
   */
  private ActivityDiseaseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CholesterolLayout, @NonNull LinearLayout PCOSLayout,
      @NonNull LinearLayout PhysicalInjuryLayout, @NonNull LinearLayout ThyroidLayout,
      @NonNull AppBarLayout appbar, @NonNull EditText cholesterolDuration,
      @NonNull EditText cholesterolSevere, @NonNull TextView diabetesDetails,
      @NonNull EditText diabetesDuration, @NonNull LinearLayout diabetesLayout,
      @NonNull EditText diabetesSevere, @NonNull TextView diabetesText,
      @NonNull EditText hypertensionDuration, @NonNull LinearLayout hypertensionLayout,
      @NonNull EditText hypertensionSevere, @NonNull EditText pcosDuration,
      @NonNull EditText physicalInjuryDuration, @NonNull TextView saveDiseaseInfo,
      @NonNull EditText thyroidDuration, @NonNull EditText thyroidSevere,
      @NonNull TextView thyroidText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.CholesterolLayout = CholesterolLayout;
    this.PCOSLayout = PCOSLayout;
    this.PhysicalInjuryLayout = PhysicalInjuryLayout;
    this.ThyroidLayout = ThyroidLayout;
    this.appbar = appbar;
    this.cholesterolDuration = cholesterolDuration;
    this.cholesterolSevere = cholesterolSevere;
    this.diabetesDetails = diabetesDetails;
    this.diabetesDuration = diabetesDuration;
    this.diabetesLayout = diabetesLayout;
    this.diabetesSevere = diabetesSevere;
    this.diabetesText = diabetesText;
    this.hypertensionDuration = hypertensionDuration;
    this.hypertensionLayout = hypertensionLayout;
    this.hypertensionSevere = hypertensionSevere;
    this.pcosDuration = pcosDuration;
    this.physicalInjuryDuration = physicalInjuryDuration;
    this.saveDiseaseInfo = saveDiseaseInfo;
    this.thyroidDuration = thyroidDuration;
    this.thyroidSevere = thyroidSevere;
    this.thyroidText = thyroidText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout given to bind. The return type is narrowed from the interface's View,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the caller must place getRoot() into a window
   * or container itself, for example through setContentView.
   */
  @NonNull
  public static ActivityDiseaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiseaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is used only to build the root's layout
    // params. With true, inflate would return the parent, so the new root would not be the value
    // handed to bind below.
    View root = inflater.inflate(R.layout.activity_disease_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // Binding happens after any attach, so if an id is missing, the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose ids match this layout, not only one produced by
   * inflate. It performs 22 lookups and returns only if every one of them finds a view.
   */
  @NonNull
  public static ActivityDiseaseDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so falling out of the block
    // is the only failure path. Only the first missing id in the sequence is reported: if both
    // PCOSLayout and toolbar are absent, the message names PCOSLayout.
    missingId: {
      id = R.id.CholesterolLayout;
      // findChildViewById returns null when the id is absent. Its generic result is cast to the
      // local's declared type, so a view with this id but of another class fails here with
      // ClassCastException instead of reaching the null check.
      LinearLayout CholesterolLayout = ViewBindings.findChildViewById(rootView, id);
      if (CholesterolLayout == null) {
        break missingId;
      }

      id = R.id.PCOSLayout;
      LinearLayout PCOSLayout = ViewBindings.findChildViewById(rootView, id);
      if (PCOSLayout == null) {
        break missingId;
      }

      id = R.id.PhysicalInjuryLayout;
      LinearLayout PhysicalInjuryLayout = ViewBindings.findChildViewById(rootView, id);
      if (PhysicalInjuryLayout == null) {
        break missingId;
      }

      id = R.id.ThyroidLayout;
      LinearLayout ThyroidLayout = ViewBindings.findChildViewById(rootView, id);
      if (ThyroidLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cholesterolDuration;
      EditText cholesterolDuration = ViewBindings.findChildViewById(rootView, id);
      if (cholesterolDuration == null) {
        break missingId;
      }

      id = R.id.cholesterolSevere;
      EditText cholesterolSevere = ViewBindings.findChildViewById(rootView, id);
      if (cholesterolSevere == null) {
        break missingId;
      }

      id = R.id.diabetesDetails;
      TextView diabetesDetails = ViewBindings.findChildViewById(rootView, id);
      if (diabetesDetails == null) {
        break missingId;
      }

      id = R.id.diabetesDuration;
      EditText diabetesDuration = ViewBindings.findChildViewById(rootView, id);
      if (diabetesDuration == null) {
        break missingId;
      }

      id = R.id.diabetesLayout;
      LinearLayout diabetesLayout = ViewBindings.findChildViewById(rootView, id);
      if (diabetesLayout == null) {
        break missingId;
      }

      id = R.id.diabetesSevere;
      EditText diabetesSevere = ViewBindings.findChildViewById(rootView, id);
      if (diabetesSevere == null) {
        break missingId;
      }

      id = R.id.diabetesText;
      TextView diabetesText = ViewBindings.findChildViewById(rootView, id);
      if (diabetesText == null) {
        break missingId;
      }

      id = R.id.hypertensionDuration;
      EditText hypertensionDuration = ViewBindings.findChildViewById(rootView, id);
      if (hypertensionDuration == null) {
        break missingId;
      }

      id = R.id.hypertensionLayout;
      LinearLayout hypertensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (hypertensionLayout == null) {
        break missingId;
      }

      id = R.id.hypertensionSevere;
      EditText hypertensionSevere = ViewBindings.findChildViewById(rootView, id);
      if (hypertensionSevere == null) {
        break missingId;
      }

      id = R.id.pcosDuration;
      EditText pcosDuration = ViewBindings.findChildViewById(rootView, id);
      if (pcosDuration == null) {
        break missingId;
      }

      id = R.id.physicalInjuryDuration;
      EditText physicalInjuryDuration = ViewBindings.findChildViewById(rootView, id);
      if (physicalInjuryDuration == null) {
        break missingId;
      }

      // If this view is missing, the message shows the resource name save_diseaseInfo, not the
      // field name saveDiseaseInfo.
      id = R.id.save_diseaseInfo;
      TextView saveDiseaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveDiseaseInfo == null) {
        break missingId;
      }

      id = R.id.thyroidDuration;
      EditText thyroidDuration = ViewBindings.findChildViewById(rootView, id);
      if (thyroidDuration == null) {
        break missingId;
      }

      id = R.id.thyroidSevere;
      EditText thyroidSevere = ViewBindings.findChildViewById(rootView, id);
      if (thyroidSevere == null) {
        break missingId;
      }

      id = R.id.thyroidText;
      TextView thyroidText = ViewBindings.findChildViewById(rootView, id);
      if (thyroidText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 22 views were found. This is the point where the root is cast to
      // LinearLayout.
      return new ActivityDiseaseDetailsBinding((LinearLayout) rootView, CholesterolLayout,
          PCOSLayout, PhysicalInjuryLayout, ThyroidLayout, appbar, cholesterolDuration,
          cholesterolSevere, diabetesDetails, diabetesDuration, diabetesLayout, diabetesSevere,
          diabetesText, hypertensionDuration, hypertensionLayout, hypertensionSevere, pcosDuration,
          physicalInjuryDuration, saveDiseaseInfo, thyroidDuration, thyroidSevere, thyroidText,
          toolbar);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate and bind have no declared
    // exception to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
