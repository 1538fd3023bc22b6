/*
 * Holds direct references to the views of the book_appointment_chat_item layout, whose root is a
 * CardView. It exposes four LinearLayout containers for date, note, time and type, a confirm text,
 * dateEdit and timeEdit texts, a noteEdit EditText and a typeSpinner. inflate builds the layout
 * and passes its root to bind. bind looks up all nine views in a fixed order below the root and
 * throws on the first one missing; otherwise it calls the private constructor. No field is the
 * root itself.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class BookAppointmentChatItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot; none of the nine public fields refers to the card.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout appointmentDate;

  @NonNull
  public final LinearLayout appointmentNote;

  @NonNull
  public final LinearLayout appointmentTime;

  @NonNull
  public final LinearLayout appointmentType;

  @NonNull
  public final TextView confirm;

  /**
   * Declared as a TextView, so callers get only TextView methods here, while noteEdit is an
   * EditText.
   */
  @NonNull
  public final TextView dateEdit;

  @NonNull
  public final EditText noteEdit;

  /**
   * Also declared as a TextView, like dateEdit.
   */
  @NonNull
  public final TextView timeEdit;

  /**
   * Only the reference is held; this binding sets no adapter or selection on the spinner.
   */
  @NonNull
  public final Spinner typeSpinner;

  /**
   * Private, so every instance comes from bind with all nine views already confirmed non-null.
   */
  private BookAppointmentChatItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout appointmentDate, @NonNull LinearLayout appointmentNote,
      @NonNull LinearLayout appointmentTime, @NonNull LinearLayout appointmentType,
      @NonNull TextView confirm, @NonNull TextView dateEdit, @NonNull EditText noteEdit,
      @NonNull TextView timeEdit, @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.appointmentDate = appointmentDate;
    this.appointmentNote = appointmentNote;
    this.appointmentTime = appointmentTime;
    this.appointmentType = appointmentType;
    this.confirm = confirm;
    this.dateEdit = dateEdit;
    this.noteEdit = noteEdit;
    this.timeEdit = timeEdit;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAppointmentChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a card that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAppointmentChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the card rather than parent, and bind casts
    // that return value to CardView. A true attachToParent requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.book_appointment_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAppointmentChatItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order: appointmentDate, appointmentNote, appointmentTime,
      // appointmentType, confirm, dateEdit, noteEdit, timeEdit, typeSpinner. Only the first
      // missing view is reported, even if several are absent.
      id = R.id.appointmentDate;
      LinearLayout appointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.appointmentNote;
      LinearLayout appointmentNote = ViewBindings.findChildViewById(rootView, id);
      if (appointmentNote == null) {
        break missingId;
      }

      id = R.id.appointmentTime;
      LinearLayout appointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTime == null) {
        break missingId;
      }

      id = R.id.appointmentType;
      LinearLayout appointmentType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentType == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dateEdit;
      TextView dateEdit = ViewBindings.findChildViewById(rootView, id);
      if (dateEdit == null) {
        break missingId;
      }

      id = R.id.noteEdit;
      EditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.timeEdit;
      TextView timeEdit = ViewBindings.findChildViewById(rootView, id);
      if (timeEdit == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      // The lookup helper returns the view with the declared type, so a view with this ID that is
      // not a Spinner fails with a ClassCastException, not the missing-view message.
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; otherwise it throws
      // ClassCastException after all lookups succeed.
      return new BookAppointmentChatItemBinding((CardView) rootView, appointmentDate,
          appointmentNote, appointmentTime, appointmentType, confirm, dateEdit, noteEdit, timeEdit,
          typeSpinner);
    }
    // Example: if the four containers and confirm are found but dateEdit is not, id holds
    // R.id.dateEdit, and the message ends with id/dateEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
