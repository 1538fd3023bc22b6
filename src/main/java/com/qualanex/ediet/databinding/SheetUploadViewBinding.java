/*
 * Binds the sheet_upload_view layout: a LinearLayout root holding an EditText, an ImageView and a
 * Button, all found by id. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks desc, image and send in that order and throws a NullPointerException naming the
 * first one that is absent. Only a fully resolved set of views reaches the private constructor.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetUploadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button send;

  private SheetUploadViewBinding(@NonNull LinearLayout rootView, @NonNull EditText desc,
      @NonNull ImageView image, @NonNull Button send) {
    this.rootView = rootView;
    this.desc = desc;
    this.image = image;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUploadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUploadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's layout params apply while inflate still returns
    // the layout root, which bind needs. Attaching, when requested, is then done by addView.
    View root = inflater.inflate(R.layout.sheet_upload_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetUploadViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The break carries id out of the block, so the error path reports whichever of the three
    // lookups failed first.
    missingId: {
      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      return new SheetUploadViewBinding((LinearLayout) rootView, desc, image, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
