/*
 * Wraps one row from R.layout.workout_list_row, exposing a delete image, the duration,
 * placeHolder, secondary and title labels, and the LinearLayout root. The root is reachable both
 * through getRoot and through lytParent. inflate builds the tree and passes it to bind. bind
 * checks each required child in turn and throws NullPointerException naming the first absent ID.
 * The instance only holds view references and keeps no other state.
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

public final class WorkoutListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView duration;

  /**
   * Refers to the root view itself, so changes made through it affect the whole row, just as
   * through getRoot.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView title;

  private WorkoutListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull TextView duration, @NonNull LinearLayout lytParent, @NonNull TextView placeHolder,
      @NonNull TextView secondary, @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.duration = duration;
    this.lytParent = lytParent;
    this.placeHolder = placeHolder;
    this.secondary = secondary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params are not applied; use the three-argument
    // form when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only supplies layout params and addView
    // below attaches when asked. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.workout_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutListRowBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported: delete, duration, placeHolder, secondary,
    // title. With delete and duration present and placeHolder absent, id is R.id.placeHolder when
    // the break happens.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout fails
      // with ClassCastException even if later children are also missing.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WorkoutListRowBinding((LinearLayout) rootView, delete, duration, lytParent,
          placeHolder, secondary, title);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
