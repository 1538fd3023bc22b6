/*
 * Binds the activity_appointment_new layout to typed fields. inflate builds the tree, adds it to a
 * parent if asked, and hands the root to bind, which resolves six required children by id and
 * assembles the binding. Compared with the plain appointment binding, it also requires image and
 * noData. The ScrollView root doubles as bottomSheet, so those two fields share one object.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityAppointmentNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Alias of the root view, taken by casting rootView in bind rather than by a child lookup.
   */
  @NonNull
  public final ScrollView bottomSheet;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView recAppointment;

  @NonNull
  public final TextView txtTodaysDate;

  private ActivityAppointmentNewBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView bottomSheet, @NonNull ImageView image,
      @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout noData,
      @NonNull ProgressBar pb, @NonNull RecyclerView recAppointment,
      @NonNull TextView txtTodaysDate) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.image = image;
    this.loadingLayout = loadingLayout;
    this.noData = noData;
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
  public static ActivityAppointmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here. Adding the root to it is left to
    // the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appointment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentNewBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a ScrollView fails with ClassCastException even
    // when every child exists.
    ScrollView bottomSheet = (ScrollView) rootView;
    int id;
    // Lookups run in the order image, loadingLayout, noData, pb, recAppointment, txtTodaysDate and
    // stop at the first absent one; if both image and noData are missing, only image is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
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

      return new ActivityAppointmentNewBinding((ScrollView) rootView, bottomSheet, image,
          loadingLayout, noData, pb, recAppointment, txtTodaysDate);
    }
    // id still holds the last id tried, so the message names the view whose lookup returned null
    // rather than any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
