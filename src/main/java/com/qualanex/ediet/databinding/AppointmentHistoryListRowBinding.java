/*
 * Holds direct references to the views of the appointment_history_list_row layout, so a list row
 * can set its date, newDate, newYear, time, title, type, status and notes texts without repeated
 * lookups. Both inflate overloads build the layout and pass the new root to bind. bind finds each
 * required child by ID and stops at the first one absent; otherwise it calls the private
 * constructor. The root LinearLayout also serves as lytParent, so both fields hold one view
 * object, and no field changes after construction.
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

public final class AppointmentHistoryListRowBinding implements ViewBinding {
  /**
   * Root of the row and the view returned by getRoot; in this layout it is the same object as
   * lytParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Not found by ID lookup: bind casts rootView to get it, because the lookup helper searches only
   * below the root, never the root itself.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView newDate;

  @NonNull
  public final TextView newYear;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, which has already confirmed that every required
   * view exists.
   */
  private AppointmentHistoryListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout lytParent, @NonNull TextView newDate, @NonNull TextView newYear,
      @NonNull TextView notes, @NonNull TextView status, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.date = date;
    this.lytParent = lytParent;
    this.newDate = newDate;
    this.newYear = newYear;
    this.notes = notes;
    this.status = status;
    this.time = time;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentHistoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root resolves no layout params from a container until a caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentHistoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach. Passing parent still
    // lets the root's layout attributes resolve against it. Inflating detached makes inflate
    // return the row itself rather than parent, and bind needs that row. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.appointment_history_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentHistoryListRowBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root carries the lytParent ID. The cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.newDate;
      TextView newDate = ViewBindings.findChildViewById(rootView, id);
      if (newDate == null) {
        break missingId;
      }

      id = R.id.newYear;
      TextView newYear = ViewBindings.findChildViewById(rootView, id);
      if (newYear == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new AppointmentHistoryListRowBinding((LinearLayout) rootView, date, lytParent,
          newDate, newYear, notes, status, time, title, type);
    }
    // Example: if date is found but newDate is not, id still holds R.id.newDate. The message then
    // shows the resource name in package:type/entry form, that is, the app package followed by
    // id/newDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
