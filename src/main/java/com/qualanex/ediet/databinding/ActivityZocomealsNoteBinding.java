/*
 * Binds the activity_zocomeals_note layout, a LinearLayout root holding an app bar, toolbar, text
 * input, RecyclerView and two AppCompatTextViews. inflate inflates the layout and hands its root
 * to bind; bind finds the six child views by id, in declaration order, and builds the object only
 * when all six exist. A missing id throws a NullPointerException carrying that id's resource name.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityZocomealsNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText input;

  @NonNull
  public final RecyclerView mealsData;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after all six lookups succeed, so no field is ever null.
   */
  private ActivityZocomealsNoteBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EditText input, @NonNull RecyclerView mealsData,
      @NonNull AppCompatTextView save, @NonNull AppCompatTextView skip,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.input = input;
    this.mealsData = mealsData;
    this.save = save;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZocomealsNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZocomealsNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout parameters; the root is attached in the next step
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zocomeals_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZocomealsNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // Any failed lookup breaks out of this block to the error code below; the id set just before
    // that lookup is the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.mealsData;
      RecyclerView mealsData = ViewBindings.findChildViewById(rootView, id);
      if (mealsData == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type throws a ClassCastException at this point.
      return new ActivityZocomealsNoteBinding((LinearLayout) rootView, appbar, input, mealsData,
          save, skip, toolbar);
    }
    // If, for example, input is missing, id still equals R.id.input here and its full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
