/*
 * Gives typed, non-null references to the views of the activity_appointment layout. Either inflate
 * overload builds the tree and passes its root to bind, which looks up each required child by id
 * and throws if one is absent. bind also works on a tree inflated elsewhere. The root is a
 * ScrollView and is stored twice, as rootView and as bottomSheet, so both fields name one object.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityAppointmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Not a child lookup: bind casts the root itself and reuses it here, so this equals getRoot().
   */
  @NonNull
  public final ScrollView bottomSheet;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView recAppointment;

  @NonNull
  public final TextView txtTodaysDate;

  private ActivityAppointmentBinding(@NonNull ScrollView rootView, @NonNull ScrollView bottomSheet,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar pb,
      @NonNull RecyclerView recAppointment, @NonNull TextView txtTodaysDate) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.loadingLayout = loadingLayout;
    this.pb = pb;
    this.recAppointment = recAppointment;
    this.txtTodaysDate = txtTodaysDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params and attaching happens below; parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the root is not a ScrollView.
    ScrollView bottomSheet = (ScrollView) rootView;
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that failed. For
    // example, a missing txtTodaysDate exits with id equal to R.id.txtTodaysDate, and the message
    // carries that resource name.
    missingId: {
      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.recAppointment;
      RecyclerView recAppointment = ViewBindings.findChildViewById(rootView, id);
      if (recAppointment == null) {
        break missingId;
      }

      id = R.id.txtTodaysDate;
      TextView txtTodaysDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTodaysDate == null) {
        break missingId;
      }

      return new ActivityAppointmentBinding((ScrollView) rootView, bottomSheet, loadingLayout, pb,
          recAppointment, txtTodaysDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
