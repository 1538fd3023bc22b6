/*
 * Gives typed access to the ten views of one measurements_list_item tree: nine text views and one
 * RecyclerView, under a LinearLayout root. inflate builds the tree and hands the root to bind.
 * bind resolves the views one by one in alphabetical id order and stops at the first that is
 * absent. Only a fully resolved tree yields an instance, and all references then stay fixed for
 * the binding's life, so one binding stays tied to one inflated row.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MeasurementsListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abd;

  @NonNull
  public final TextView arms;

  @NonNull
  public final TextView armsR;

  @NonNull
  public final TextView chest;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView hips;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView thigh;

  @NonNull
  public final TextView thighR;

  @NonNull
  public final TextView waist;

  /**
   * Takes the root plus the ten views in the same order bind resolves them. Nothing outside the
   * class can call it, so every instance passes through bind's checks.
   */
  private MeasurementsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView abd,
      @NonNull TextView arms, @NonNull TextView armsR, @NonNull TextView chest,
      @NonNull TextView date, @NonNull TextView hips, @NonNull RecyclerView re,
      @NonNull TextView thigh, @NonNull TextView thighR, @NonNull TextView waist) {
    this.rootView = rootView;
    this.abd = abd;
    this.arms = arms;
    this.armsR = armsR;
    this.chest = chest;
    this.date = date;
    this.hips = hips;
    this.re = re;
    this.thigh = thigh;
    this.thighR = thighR;
    this.waist = waist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. The view is attached separately below.
    View root = inflater.inflate(R.layout.measurements_list_item, parent, false);
    if (attachToParent) {
      // Fails with attachToParent true and a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in order. Each assigns id before searching, so a break leaves the name of
    // that very view to report.
    missingId: {
      id = R.id.abd;
      TextView abd = ViewBindings.findChildViewById(rootView, id);
      if (abd == null) {
        break missingId;
      }

      id = R.id.arms;
      TextView arms = ViewBindings.findChildViewById(rootView, id);
      if (arms == null) {
        break missingId;
      }

      id = R.id.armsR;
      TextView armsR = ViewBindings.findChildViewById(rootView, id);
      if (armsR == null) {
        break missingId;
      }

      id = R.id.chest;
      TextView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.hips;
      TextView hips = ViewBindings.findChildViewById(rootView, id);
      if (hips == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.thigh;
      TextView thigh = ViewBindings.findChildViewById(rootView, id);
      if (thigh == null) {
        break missingId;
      }

      id = R.id.thighR;
      TextView thighR = ViewBindings.findChildViewById(rootView, id);
      if (thighR == null) {
        break missingId;
      }

      id = R.id.waist;
      TextView waist = ViewBindings.findChildViewById(rootView, id);
      if (waist == null) {
        break missingId;
      }

      // Example: a row missing both chest and waist fails on chest, since chest is looked up
      // fourth and waist last.
      return new MeasurementsListItemBinding((LinearLayout) rootView, abd, arms, armsR, chest, date,
          hips, re, thigh, thighR, waist);
    }
    // Throws NullPointerException with the resolved name, so callers never receive a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
