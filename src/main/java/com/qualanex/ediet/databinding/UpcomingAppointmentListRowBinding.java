/*
 * Binds one upcoming appointment row: a LinearLayout root holding ten TextViews and a nested
 * LinearLayout, each exposed as a final field. Callers inflate through either overload or bind an
 * existing view. bind looks up the eleven children in declaration order and throws a
 * NullPointerException carrying the first absent ID's resource name, so a built holder never has a
 * null field.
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

public final class UpcomingAppointmentListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cencel;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView editDate;

  @NonNull
  public final TextView editTime;

  /**
   * Typed as LinearLayout, so bind fetches it with that type, and a different view class under its
   * ID throws ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout layNotes;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView reschedule;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Private, so every instance passes through bind's checks.
   */
  private UpcomingAppointmentListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView cencel,
      @NonNull TextView date, @NonNull TextView editDate, @NonNull TextView editTime,
      @NonNull LinearLayout layNotes, @NonNull TextView notes, @NonNull TextView reschedule,
      @NonNull TextView status, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.cencel = cencel;
    this.date = date;
    this.editDate = editDate;
    this.editTime = editTime;
    this.layNotes = layNotes;
    this.notes = notes;
    this.reschedule = reschedule;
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
  public static UpcomingAppointmentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, which leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingAppointmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root for parent without adding it;
    // addView below does that when requested.
    View root = inflater.inflate(R.layout.upcoming_appointment_list_row, parent, false);
    // parent must be non-null in this branch, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingAppointmentListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The order of lookups decides what gets reported. With date and notes both absent, date is
    // checked first, so the break carries R.id.date and notes is never looked up.
    missingId: {
      id = R.id.cencel;
      TextView cencel = ViewBindings.findChildViewById(rootView, id);
      if (cencel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.editDate;
      TextView editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.editTime;
      TextView editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.layNotes;
      LinearLayout layNotes = ViewBindings.findChildViewById(rootView, id);
      if (layNotes == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.reschedule;
      TextView reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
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

      // Argument order must match the constructor's parameter list. Because most parameters are
      // TextViews, swapping two still compiles but binds fields to the wrong views.
      return new UpcomingAppointmentListRowBinding((LinearLayout) rootView, cencel, date, editDate,
          editTime, layNotes, notes, reschedule, status, time, title, type);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable ID
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the non-null promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
