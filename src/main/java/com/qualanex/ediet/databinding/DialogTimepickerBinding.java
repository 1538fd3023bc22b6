/*
 * Maps the dialog_timepicker layout onto typed fields: three NumberPickers named ampm, hour and
 * min, the done and title text views, and the CardView root. A binding is created either through
 * inflate, which inflates and optionally attaches before calling bind, or through bind directly on
 * an existing view. bind checks the five children one after another and throws on the first
 * missing one, so a returned binding always holds every picker and text.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Only the view references are kept here; nothing in this class sets picker ranges or values.
 */
public final class DialogTimepickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NumberPicker ampm;

  @NonNull
  public final TextView done;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker min;

  @NonNull
  public final TextView title;

  private DialogTimepickerBinding(@NonNull CardView rootView, @NonNull NumberPicker ampm,
      @NonNull TextView done, @NonNull NumberPicker hour, @NonNull NumberPicker min,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ampm = ampm;
    this.done = done;
    this.hour = hour;
    this.min = min;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root it returns is the CardView
    // itself. The optional addView below then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimepickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ampm;
      NumberPicker ampm = ViewBindings.findChildViewById(rootView, id);
      if (ampm == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.hour;
      NumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      NumberPicker min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a CardView.
      return new DialogTimepickerBinding((CardView) rootView, ampm, done, hour, min, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
