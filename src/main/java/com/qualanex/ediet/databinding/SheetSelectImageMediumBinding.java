/*
 * Binds the sheet_select_image_medium layout: two clickable containers, camera and gallery, plus a
 * name label. inflate creates the views and passes the root to bind, which resolves the three
 * children in order and throws on the first one it cannot find, so callers never receive a partly
 * filled binding.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetSelectImageMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final LinearLayout gallery;

  @NonNull
  public final TextView name;

  private SheetSelectImageMediumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout camera, @NonNull LinearLayout gallery, @NonNull TextView name) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectImageMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the root ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSelectImageMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is the sheet root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.sheet_select_image_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectImageMediumBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.camera;
      LinearLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.gallery;
      LinearLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // The name ID comes from com.stripe.android.payments.R; the label in this layout must use
      // that same ID value or binding fails here.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new SheetSelectImageMediumBinding((LinearLayout) rootView, camera, gallery, name);
    }
    // For example, with gallery missing, camera is found first and the message then names gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
