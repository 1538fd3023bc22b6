/*
 * Binds the activity_training_video layout. It exposes an app bar, a toolbar, a TextView held in
 * chat, and a YouTubePlayerView, all under a LinearLayout root. Callers use either inflate
 * overload or call bind on an existing tree. bind checks the four ids one after another and fails
 * on the first one that is absent. The binding only holds references: it configures none of the
 * views it finds.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public final class ActivityTrainingVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView chat;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up like any plain child view. bind sets no listener and does no initialisation on the
   * player.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private ActivityTrainingVideoBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView chat, @NonNull Toolbar toolbar,
      @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chat = chat;
    this.toolbar = toolbar;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root still has to be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed on, because an attaching inflate
    // would return parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_training_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chat;
      // The ids are checked in the order appbar, chat, toolbar, youtubePlayer. If both chat and
      // toolbar are missing, only chat is reported.
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.youtubePlayer;
      // The generic lookup is assigned to a YouTubePlayerView, so a view of another type under
      // this id fails with ClassCastException here.
      YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      return new ActivityTrainingVideoBinding((LinearLayout) rootView, appbar, chat, toolbar,
          youtubePlayer);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
