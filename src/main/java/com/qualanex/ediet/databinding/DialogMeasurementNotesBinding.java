/*
 * Holds typed references to the dismiss ImageView, done TextView and note AppCompatTextView of
 * R.layout.dialog_measurement_notes, under a CardView root. The inflate overloads inflate the
 * layout and call bind, and bind may also be given a view inflated from that layout elsewhere.
 * bind looks up the three children by ID in order and either returns a holder with all fields
 * non-null or throws naming the first missing ID.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DialogMeasurementNotesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final TextView done;

  @NonNull
  public final AppCompatTextView note;

  /**
   * Private, so a holder exists only after bind has found all three views.
   */
  private DialogMeasurementNotesBinding(@NonNull CardView rootView, @NonNull ImageView dismiss,
      @NonNull TextView done, @NonNull AppCompatTextView note) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.done = done;
    this.note = note;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeasurementNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeasurementNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching waits for the flag check below.
    View root = inflater.inflate(R.layout.dialog_measurement_notes, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeasurementNotesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a null result leaves id naming the view
    // to report.
    missingId: {
      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.note;
      // Because the result is assigned to AppCompatTextView, a view with this ID of another type
      // throws ClassCastException here.
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new DialogMeasurementNotesBinding((CardView) rootView, dismiss, done, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
