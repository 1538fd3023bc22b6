/*
 * Holds direct references to the views of the blog_header_list_row layout: an image, a nested
 * LinearLayout with the ID parent, time and title texts, and a video_play image. The root
 * LinearLayout is exposed as lytParent. inflate builds the layout and passes its root to bind.
 * bind looks up the five child views in order and throws on the first one missing. Otherwise it
 * calls the private constructor.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class BlogHeaderListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The root itself, obtained by a cast in bind, so lytParent and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout lytParent;

  /**
   * A child found by R.id.parent. This is unrelated to the ViewGroup parameter named parent in
   * inflate, which is the container the row may be added to.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoPlay;

  private BlogHeaderListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout lytParent, @NonNull LinearLayout parent, @NonNull TextView time,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogHeaderListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogHeaderListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the method parameter, the container, not the field. Inflating with attach set
    // to false returns the row root for bind. A true attachToParent then requires a non-null
    // container.
    View root = inflater.inflate(R.layout.blog_header_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogHeaderListRowBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast rather than looked up because the root is not searched by the lookup helper. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout lytParent = (LinearLayout) rootView;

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

      // The resource ID is video_play while the field is videoPlay; the missing-view message uses
      // the resource name.
      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      return new BlogHeaderListRowBinding((LinearLayout) rootView, image, lytParent, parent, time,
          title, videoPlay);
    }
    // Example: if every view but video_play is found, id holds R.id.video_play, and the message
    // ends with id/video_play in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
