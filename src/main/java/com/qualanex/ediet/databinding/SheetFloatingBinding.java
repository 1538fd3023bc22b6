/*
 * Wraps the sheet_floating layout, a LinearLayout root holding five child LinearLayouts that are
 * reached through final fields. inflate creates the layout without attaching it and passes its
 * root to bind. bind resolves each ID in alphabetical order and either builds the binding or
 * throws a NullPointerException naming the first missing ID. Because every lookup is typed as
 * LinearLayout, a child of another class under one of these IDs also makes bind fail, with a
 * ClassCastException.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetFloatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extensionRequest;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final LinearLayout mealChange;

  @NonNull
  public final LinearLayout pdf;

  @NonNull
  public final LinearLayout video;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private SheetFloatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout extensionRequest, @NonNull LinearLayout image,
      @NonNull LinearLayout mealChange, @NonNull LinearLayout pdf, @NonNull LinearLayout video) {
    this.rootView = rootView;
    this.extensionRequest = extensionRequest;
    this.image = image;
    this.mealChange = mealChange;
    this.pdf = pdf;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root. The caller's parent,
    // which must be non-null when attachToParent is true, receives the view on the next line.
    View root = inflater.inflate(R.layout.sheet_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFloatingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its ID.
    int id;
    // The id variable outlives this block, so the code after it can build the message from
    // whichever lookup broke out.
    missingId: {
      id = R.id.extensionRequest;
      LinearLayout extensionRequest = ViewBindings.findChildViewById(rootView, id);
      if (extensionRequest == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mealChange;
      LinearLayout mealChange = ViewBindings.findChildViewById(rootView, id);
      if (mealChange == null) {
        break missingId;
      }

      id = R.id.pdf;
      LinearLayout pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.video;
      LinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new SheetFloatingBinding((LinearLayout) rootView, extensionRequest, image, mealChange,
          pdf, video);
    }
    // For a missing video view, the message ends in id/video, taken from the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
