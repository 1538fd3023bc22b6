/*
 * Wraps the sheet_freeze_program layout: a LinearLayout root whose five children are three
 * EditText inputs, for the two dates and notes, and two TextViews. The inflate path creates the
 * view without attaching it and hands it to bind, which checks each ID in alphabetical order.
 * Success yields a binding whose fields are final. Any absent ID stops bind with a
 * NullPointerException that names it.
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

public final class SheetFreezeProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText endDate;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText notes;

  @NonNull
  public final EditText startDate;

  /**
   * Private, and bind is the only route to an instance, so no field can be null.
   */
  private SheetFreezeProgramBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull EditText endDate, @NonNull TextView name, @NonNull EditText notes,
      @NonNull EditText startDate) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.endDate = endDate;
    this.name = name;
    this.notes = notes;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFreezeProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFreezeProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than the parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sheet_freeze_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFreezeProgramBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its ID.
    int id;
    // The order here fixes which ID is reported when several are missing: confirm is reported
    // before endDate, and so on down the list.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.endDate;
      EditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.startDate;
      EditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // Reached with all five views found. The root cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new SheetFreezeProgramBinding((LinearLayout) rootView, confirm, endDate, name, notes,
          startDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
