/*
 * Binds the activity_view_video layout, whose root is a RelativeLayout, to typed fields for its
 * progress bar and video view. inflate creates the layout and hands the root to bind, which needs
 * both children present before it builds an instance.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityViewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final VideoView video;

  /**
   * Only reachable from bind, so both child fields are known to be non-null once an instance
   * exists.
   */
  private ActivityViewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbVideoLoading, @NonNull VideoView video) {
    this.rootView = rootView;
    this.pbVideoLoading = pbVideoLoading;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens below, and it needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set.
    // If pbVideoLoading is found but video is not, id is R.id.video when the exception is built.
    missingId: {
      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // getRoot returns this RelativeLayout, so the root must really be one; otherwise this cast
      // throws.
      return new ActivityViewVideoBinding((RelativeLayout) rootView, pbVideoLoading, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
