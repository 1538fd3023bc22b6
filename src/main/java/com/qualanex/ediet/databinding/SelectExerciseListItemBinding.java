/*
 * Binds the select_exercise_list_item layout to its root LinearLayout and two text views,
 * placeHolder and title. inflate builds the row and passes it to bind. bind casts the root and
 * then finds both text views, throwing a NullPointerException that names whichever id is missing
 * first.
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

public final class SelectExerciseListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final TextView title;

  private SelectExerciseListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytParent, @NonNull TextView placeHolder, @NonNull TextView title) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.placeHolder = placeHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectExerciseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectExerciseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_exercise_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectExerciseListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first set. A root that is not a LinearLayout throws ClassCastException
      // here, so no missing-id message is built for it.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SelectExerciseListItemBinding((LinearLayout) rootView, lytParent, placeHolder,
          title);
    }
    // If both text views are missing, placeHolder is the one named, because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
