/*
 * Binds the activity_book_appointment layout: a LinearLayout root holding four editable fields
 * (date, time, type, note) and three text views (title, notes label, book). inflate produces the
 * root and passes it to bind, which finds each of the seven ids beneath that root and constructs
 * an instance only when all exist. getRoot returns the root those views were found under.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityBookAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView book;

  @NonNull
  public final EditText date;

  @NonNull
  public final TextView labelNotes;

  @NonNull
  public final EditText note;

  @NonNull
  public final EditText time;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText type;

  /**
   * Reachable only from bind after every lookup succeeded, which upholds the non-null annotations
   * on each field.
   */
  private ActivityBookAppointmentBinding(@NonNull LinearLayout rootView, @NonNull TextView book,
      @NonNull EditText date, @NonNull TextView labelNotes, @NonNull EditText note,
      @NonNull EditText time, @NonNull TextView title, @NonNull EditText type) {
    this.rootView = rootView;
    this.book = book;
    this.date = date;
    this.labelNotes = labelNotes;
    this.note = note;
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
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment; the caller decides where
    // the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout root, which bind needs;
    // attaching is done separately only when asked.
    View root = inflater.inflate(R.layout.activity_book_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookAppointmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups search only beneath this rootView, so ids such as date, note, time and type, which
    // the book-service binding also uses, resolve to this layout's views. The first one missing in
    // field order is the one reported.
    missingId: {
      id = R.id.book;
      TextView book = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (book == null) {
        break missingId;
      }

      id = R.id.date;
      // Declared as EditText, so the date element must be an EditText or a subclass of it, or the
      // cast throws.
      EditText date = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.labelNotes;
      TextView labelNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.time;
      EditText time = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      EditText type = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if the layout's root element were another type, this
      // line throws ClassCastException.
      return new ActivityBookAppointmentBinding((LinearLayout) rootView, book, date, labelNotes,
          note, time, title, type);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
