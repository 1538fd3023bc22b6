/*
 * Holds direct references to the views of the appointment_list_row layout: a clickOpen container,
 * an image, a RecyclerView named recTimingSlots and two text views. The root LinearLayout is
 * exposed as expandLayout. inflate creates the layout and passes its root to bind. bind looks up
 * the other five views in a fixed order and stops at the first one missing; otherwise it calls the
 * private constructor. Once built, the object only exposes these final references.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class AppointmentListRowBinding implements ViewBinding {
  /**
   * Same object as expandLayout, because bind takes both from rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickOpen;

  /**
   * Assigned by casting the root, not by lookup, because the lookup helper does not match the root
   * view itself.
   */
  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final ImageView image;

  /**
   * Only the reference is held here; this binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recTimingSlots;

  @NonNull
  public final TextView txtAppointment;

  @NonNull
  public final TextView txtAppointmentNumber;

  private AppointmentListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickOpen, @NonNull LinearLayout expandLayout,
      @NonNull ImageView image, @NonNull RecyclerView recTimingSlots,
      @NonNull TextView txtAppointment, @NonNull TextView txtAppointmentNumber) {
    this.rootView = rootView;
    this.clickOpen = clickOpen;
    this.expandLayout = expandLayout;
    this.image = image;
    this.recTimingSlots = recTimingSlots;
    this.txtAppointment = txtAppointment;
    this.txtAppointmentNumber = txtAppointmentNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so inflate returns the row root rather than parent, and bind
    // receives the view it expects. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.appointment_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentListRowBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clickOpen;
      LinearLayout clickOpen = ViewBindings.findChildViewById(rootView, id);
      if (clickOpen == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout. This happens before
      // any later lookup can report a missing view.
      LinearLayout expandLayout = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recTimingSlots;
      RecyclerView recTimingSlots = ViewBindings.findChildViewById(rootView, id);
      if (recTimingSlots == null) {
        break missingId;
      }

      id = R.id.txtAppointment;
      TextView txtAppointment = ViewBindings.findChildViewById(rootView, id);
      if (txtAppointment == null) {
        break missingId;
      }

      id = R.id.txtAppointmentNumber;
      TextView txtAppointmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAppointmentNumber == null) {
        break missingId;
      }

      return new AppointmentListRowBinding((LinearLayout) rootView, clickOpen, expandLayout, image,
          recTimingSlots, txtAppointment, txtAppointmentNumber);
    }
    // Example: with clickOpen present but image absent, id holds R.id.image, so the message ends
    // with the package:id/image resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
