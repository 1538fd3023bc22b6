/*
 * Holds direct references to the views of the blogs_list_row layout, whose root is a
 * RelativeLayout that doubles as lytParent. The children are an image, a LinearLayout with the ID
 * parent, time and title texts, and a video_play image. inflate creates the layout and hands its
 * root to bind. bind looks up the five children in order, throws on the first one missing, and
 * otherwise builds the binding. The fields match BlogHeaderListRowBinding except for the root
 * type.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class BlogsListRowBinding implements ViewBinding {
  /**
   * Same object as lytParent, since bind takes both from rootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as RelativeLayout because the root is cast to that type in bind.
   */
  @NonNull
  public final RelativeLayout lytParent;

  /**
   * A child found by R.id.parent, distinct from the container parameter of the same name in
   * inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoPlay;

  private BlogsListRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout lytParent, @NonNull LinearLayout parent, @NonNull TextView time,
      @NonNull TextView title, @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.image = image;
    this.lytParent = lytParent;
    this.parent = parent;
    this.time = time;
    this.title = title;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the row root, which bind needs. The container is
    // only used to resolve layout params. If attachToParent is true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.blogs_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogsListRowBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout. This cast runs
      // only after image has been found.
      RelativeLayout lytParent = (RelativeLayout) rootView;

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      return new BlogsListRowBinding((RelativeLayout) rootView, image, lytParent, parent, time,
          title, videoPlay);
    }
    // Example: with image found but parent missing, id holds R.id.parent, so the message names the
    // parent ID resource, not the inflate parameter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
