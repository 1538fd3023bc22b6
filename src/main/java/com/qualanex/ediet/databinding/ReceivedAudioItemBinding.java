// View binding for res/layout/received_audio_item.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Binding over a LinearLayout root with five required children, the root also exposed as
 * lytParent; all fields are final and non-null after bind.
 */
public final class ReceivedAudioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ProgressBar child, separate from the progress field, which is a SeekBar.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * lytParent is the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final ImageView play;

  /**
   * progress is a SeekBar, so it carries a user-draggable position as well as a value.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView textTime;

  private ReceivedAudioItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
      @NonNull LinearLayout lytParent, @NonNull ImageView play, @NonNull SeekBar progress,
      @NonNull TextView senderName, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.loading = loading;
    this.lytParent = lytParent;
    this.play = play;
    this.progress = progress;
    this.senderName = senderName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the root gets no parent layout params.
   */
  @NonNull
  public static ReceivedAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.received_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedAudioItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break it names the child that was not
    // found.
    int id;
    missingId: {
      // loading is checked before the root cast, so a root lacking loading fails with
      // NullPointerException naming loading, whatever the root's type.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never returns the root; a root that has loading
      // but is not a LinearLayout throws ClassCastException here.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup result is cast to SeekBar on assignment, so a progress view of another
      // type throws ClassCastException.
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      // Lookups stop at the first miss: with loading, play, progress and senderName found but
      // textTime absent, id is left at textTime.
      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root is passed both as the root and as lytParent.
      return new ReceivedAudioItemBinding((LinearLayout) rootView, loading, lytParent, play,
          progress, senderName, textTime);
    }
    // getResourceName maps the id to its resource name and throws Resources.NotFoundException if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
