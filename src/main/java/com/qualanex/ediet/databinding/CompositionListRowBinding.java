/*
 * Inflates or wraps the composition_list_row layout and keeps typed references to its twelve
 * required child views under a LinearLayout root, so callers read fields instead of searching the
 * tree. Both inflate overloads end in bind, which looks up every child by id in a fixed order.
 * bind fails fast with the resource name of the first child that is absent. The constructor is
 * private and every field is final, so bind is the only way to build an instance and its
 * references never change afterwards.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class CompositionListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bf;

  @NonNull
  public final TextView bmi;

  @NonNull
  public final TextView bmr;

  @NonNull
  public final TextView bodyAge;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView deviation;

  @NonNull
  public final TextView height;

  @NonNull
  public final CardView itemBack;

  @NonNull
  public final TextView notes;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView viewMore;

  @NonNull
  public final TextView weight;

  private CompositionListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView bf,
      @NonNull TextView bmi, @NonNull TextView bmr, @NonNull TextView bodyAge, @NonNull TextView date,
      @NonNull TextView deviation, @NonNull TextView height, @NonNull CardView itemBack,
      @NonNull TextView notes, @NonNull RecyclerView re, @NonNull TextView viewMore,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.bf = bf;
    this.bmi = bmi;
    this.bmr = bmr;
    this.bodyAge = bodyAge;
    this.date = date;
    this.deviation = deviation;
    this.height = height;
    this.itemBack = itemBack;
    this.notes = notes;
    this.re = re;
    this.viewMore = viewMore;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompositionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompositionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so the parent only supplies LayoutParams; attaching is done
    // below, because the inflater returns the parent rather than the row when it attaches itself,
    // and bind needs the row.
    View root = inflater.inflate(R.layout.composition_list_row, parent, false);
    // Asking to attach with a null parent fails at addView with a NullPointerException, so a
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompositionListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed;
    // because the lookups run in this order, a row missing both notes and weight reports notes.
    missingId: {
      id = R.id.bf;
      TextView bf = ViewBindings.findChildViewById(rootView, id);
      if (bf == null) {
        break missingId;
      }

      id = R.id.bmi;
      TextView bmi = ViewBindings.findChildViewById(rootView, id);
      if (bmi == null) {
        break missingId;
      }

      id = R.id.bmr;
      TextView bmr = ViewBindings.findChildViewById(rootView, id);
      if (bmr == null) {
        break missingId;
      }

      id = R.id.bodyAge;
      TextView bodyAge = ViewBindings.findChildViewById(rootView, id);
      if (bodyAge == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deviation;
      TextView deviation = ViewBindings.findChildViewById(rootView, id);
      if (deviation == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.itemBack;
      CardView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.viewMore;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; if the given view is not a LinearLayout, the
      // cast throws ClassCastException rather than the missing-view error.
      return new CompositionListRowBinding((LinearLayout) rootView, bf, bmi, bmr, bodyAge, date,
          deviation, height, itemBack, notes, re, viewMore, weight);
    }
    // Turns the integer id into its resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return promise for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
