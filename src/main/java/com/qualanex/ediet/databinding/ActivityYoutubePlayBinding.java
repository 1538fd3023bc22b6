/*
 * Binds the activity_youtube_play layout, whose root is a RelativeLayout, to a back image view and
 * a YouTubePlayerView found by id. inflate creates the layout and passes its root to bind, which
 * either returns a binding with both views or throws, naming the first one it could not find.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public final class ActivityYoutubePlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blogBack;

  @NonNull
  public final YouTubePlayerView player;

  /**
   * Reached only from bind once both views are found, so the fields never hold null.
   */
  private ActivityYoutubePlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blogBack,
      @NonNull YouTubePlayerView player) {
    this.rootView = rootView;
    this.blogBack = blogBack;
    this.player = player;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as root. The optional addView that follows needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is blog_back while the field is blogBack, so the two names differ in case
      // style.
      id = R.id.blog_back;
      ImageView blogBack = ViewBindings.findChildViewById(rootView, id);
      if (blogBack == null) {
        break missingId;
      }

      id = R.id.player;
      YouTubePlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast fails even though both children were found.
      return new ActivityYoutubePlayBinding((RelativeLayout) rootView, blogBack, player);
    }
    // Only reached through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
