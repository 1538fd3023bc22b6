/*
 * Holds typed references to the views of the activity_image_view layout: a floating action button,
 * a TouchImageView and a progress bar, all under a RelativeLayout root. Either inflate overload
 * builds the view tree and hands its root to bind, which finds each child by id and passes it to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. The
 * fields are final and set once, so a binding stays tied to one view tree.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.TouchImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton downloadImage;

  @NonNull
  public final TouchImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton downloadImage, @NonNull TouchImageView image,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.downloadImage = downloadImage;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, LayoutInflater returns the parent
    // instead of the inflated view, so false keeps root as the layout's own RelativeLayout, which
    // bind casts. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.downloadImage;
      FloatingActionButton downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.image;
      TouchImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityImageViewBinding((RelativeLayout) rootView, downloadImage, image,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
