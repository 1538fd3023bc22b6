// View binding for res/layout/sheet_appointment_details.xml, written from its callers.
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

/**
 * Binds ten views of the appointment details sheet, rooted at a LinearLayout; every one of them
 * must exist for bind to return.
 */
public final class SheetAppointmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView join;

  /**
   * Looked up under its own id as a LinearLayout, separate from the notes TextView.
   */
  @NonNull
  public final LinearLayout layNotes;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView reschedule;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Reached only from bind once all ten lookups are non-null, so no field of a built binding is
   * null.
   */
  private SheetAppointmentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView date, @NonNull TextView join,
      @NonNull LinearLayout layNotes, @NonNull TextView name, @NonNull TextView notes,
      @NonNull TextView reschedule, @NonNull TextView status, @NonNull TextView time,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.date = date;
    this.join = join;
    this.layNotes = layNotes;
    this.name = name;
    this.notes = notes;
    this.reschedule = reschedule;
    this.status = status;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, happens in the next step and
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.sheet_appointment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAppointmentDetailsBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block, so the error names the view
    // that was missing.
    int id;
    missingId: {
      // Lookups go from actionLayout to type in this order and stop at the first absence; for
      // example, with both join and time missing, join is the one reported.
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.layNotes;
      LinearLayout layNotes = ViewBindings.findChildViewById(rootView, id);
      if (layNotes == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new SheetAppointmentDetailsBinding((LinearLayout) rootView, actionLayout, date, join,
          layNotes, name, notes, reschedule, status, time, type);
    }
    // Only a break reaches here; the resource name replaces the numeric id in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
