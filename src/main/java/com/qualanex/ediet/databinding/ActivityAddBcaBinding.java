/*
 * Binds the activity_add_bca layout to typed fields. inflate builds the view tree from that layout
 * and passes its root to bind. bind looks up eleven child views by id and hands them, with the
 * LinearLayout root, to the private constructor. Callers can inflate a fresh tree or call bind on
 * one that already exists. Either way every field is filled or an exception is thrown, so a
 * returned binding never holds a null view. getRoot returns the top view, for use as the screen's
 * content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAddBcaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText bf;

  @NonNull
  public final EditText bmi;

  @NonNull
  public final EditText bmr;

  @NonNull
  public final EditText deviation;

  @NonNull
  public final EditText notes;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText unit;

  @NonNull
  public final EditText weight;

  /**
   * Private, so instances come only from bind, which checks every view before calling it.
   */
  private ActivityAddBcaBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull EditText bf, @NonNull EditText bmi, @NonNull EditText bmr,
      @NonNull EditText deviation, @NonNull EditText notes, @NonNull RecyclerView re,
      @NonNull TextView save, @NonNull Toolbar toolbar, @NonNull EditText unit,
      @NonNull EditText weight) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bf = bf;
    this.bmi = bmi;
    this.bmr = bmr;
    this.deviation = deviation;
    this.notes = notes;
    this.re = re;
    this.save = save;
    this.toolbar = toolbar;
    this.unit = unit;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBcaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBcaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. The parent is still used to build
    // the root's layout params, and attaching is done just below when asked for. With
    // attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_add_bca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBcaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and the first null result breaks out of the
    // block. The statements after the block therefore run only for a missing view. Lookups go in
    // alphabetical field order, so if both bf and notes were absent, the error would name bf.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bf;
      EditText bf = ViewBindings.findChildViewById(rootView, id);
      if (bf == null) {
        break missingId;
      }

      id = R.id.bmi;
      EditText bmi = ViewBindings.findChildViewById(rootView, id);
      if (bmi == null) {
        break missingId;
      }

      id = R.id.bmr;
      EditText bmr = ViewBindings.findChildViewById(rootView, id);
      if (bmr == null) {
        break missingId;
      }

      id = R.id.deviation;
      EditText deviation = ViewBindings.findChildViewById(rootView, id);
      if (deviation == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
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

      id = R.id.unit;
      EditText unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The root cast comes last, so a missing child is
      // reported before a wrong root type.
      return new ActivityAddBcaBinding((LinearLayout) rootView, appbar, bf, bmi, bmr, deviation,
          notes, re, save, toolbar, unit, weight);
    }
    // Turns the numeric id into its full resource name, giving a message such as Missing required
    // view with ID: <package>:id/bf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
