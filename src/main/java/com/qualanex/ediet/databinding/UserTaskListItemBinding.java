/*
 * Holds typed references to the views of one row laid out by R.layout.user_task_list_item, whose
 * root is a LinearLayout. Callers get an instance from inflate, which builds the view tree and
 * hands it to bind, or from bind directly on a row that already exists. bind looks up each
 * required child by ID and throws as soon as one is absent. Once construction succeeds, every
 * public field therefore refers to a real view. The instance only holds these references and keeps
 * no other state.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class UserTaskListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This is the root view itself, not a separate child; bind assigns it from the cast root rather
   * than from an ID lookup.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView note;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView program;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView status;

  /**
   * Private, and bind is its only caller, so every argument has already been checked non-null
   * before it is stored.
   */
  private UserTaskListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView endDate, @NonNull AppCompatImageView icon, @NonNull LinearLayout lytParent,
      @NonNull TextView note, @NonNull LinearLayout notesLayout, @NonNull TextView program,
      @NonNull TextView startDate, @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.endDate = endDate;
    this.icon = icon;
    this.lytParent = lytParent;
    this.note = note;
    this.notesLayout = notesLayout;
    this.program = program;
    this.startDate = startDate;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not apply the root's own layout params, so inside a
    // container the three-argument form is the one to use.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // params; attachment is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.user_task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTaskListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last, so on a break the message names the first missing view,
    // in the order date, endDate, icon, note, notesLayout, program, startDate, status. For
    // example, if date and endDate are found but icon is not, id is R.id.icon.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, and it runs before
      // the lookups that follow it.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.program;
      TextView program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new UserTaskListItemBinding((LinearLayout) rootView, date, endDate, icon, lytParent,
          note, notesLayout, program, startDate, status);
    }
    // getResourceName gives the package:type/entry form of id, and that name is carried in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
