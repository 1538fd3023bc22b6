// View binding for res/layout/appointment_dashboard_list_item.xml, written from its callers.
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
 * Binding that holds the LinearLayout root plus six required children found by id; all fields are
 * final and set once in the private constructor, so a binding never exists with one of them
 * missing.
 */
public final class AppointmentDashboardListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Unlike the five TextView fields, joinCall is a LinearLayout, so it is used as a container or
   * click target, not given text.
   */
  @NonNull
  public final LinearLayout joinCall;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private AppointmentDashboardListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull LinearLayout joinCall, @NonNull TextView name,
      @NonNull TextView status, @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.date = date;
    this.joinCall = joinCall;
    this.name = name;
    this.status = status;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so the root carries no parent layout params.
   */
  @NonNull
  public static AppointmentDashboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentDashboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, with the explicit addView doing the attaching; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.appointment_dashboard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentDashboardListItemBinding bind(@NonNull View rootView) {
    // id is set to each child's id just before its lookup, so after a break it names the child
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; reaching the return
    // means all six children were found.
    missingId: {
      id = R.id.date;
      // findChildViewById searches the descendants of rootView's children, never rootView itself,
      // returns null if rootView is not a ViewGroup, and its result is cast to TextView on
      // assignment.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.joinCall;
      LinearLayout joinCall = ViewBindings.findChildViewById(rootView, id);
      if (joinCall == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // Lookups run in this fixed order and stop at the first miss: with date present and joinCall
      // absent, the error names joinCall and status, time and type are never checked.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded, so a missing child
      // is reported before a wrong root type.
      return new AppointmentDashboardListItemBinding((LinearLayout) rootView, date, joinCall, name,
          status, time, type);
    }
    // getResourceName converts the int id back to its full resource name for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
