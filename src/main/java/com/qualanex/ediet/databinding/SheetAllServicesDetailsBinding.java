// View binding for res/layout/sheet_all_services_details.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Binds the sixteen views of the all-services details sheet under a LinearLayout root; all of them
 * are required, so a layout that lacks any one of them cannot produce an instance.
 */
public final class SheetAllServicesDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToCalendar;

  @NonNull
  public final TextView amount;

  /**
   * amountLayout, notesLayout and typeLayout are separate LinearLayout fields from the TextViews
   * amount, notes and type; bind expects each of these ids on a view of the declared class.
   */
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView joinCall;

  @NonNull
  public final TextView notes;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView reschedule;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
   * lifetime of the binding.
   */
  private SheetAllServicesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addToCalendar, @NonNull TextView amount, @NonNull LinearLayout amountLayout,
      @NonNull ImageView close, @NonNull TextView date, @NonNull TextView endTime,
      @NonNull TextView joinCall, @NonNull TextView notes, @NonNull LinearLayout notesLayout,
      @NonNull TextView packageName, @NonNull TextView reschedule, @NonNull TextView serviceName,
      @NonNull TextView startTime, @NonNull TextView status, @NonNull TextView type,
      @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.close = close;
    this.date = date;
    this.endTime = endTime;
    this.joinCall = joinCall;
    this.notes = notes;
    this.notesLayout = notesLayout;
    this.packageName = packageName;
    this.reschedule = reschedule;
    this.serviceName = serviceName;
    this.startTime = startTime;
    this.status = status;
    this.type = type;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAllServicesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAllServicesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // leaving the add to the explicit addView step.
    View root = inflater.inflate(R.layout.sheet_all_services_details, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAllServicesDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that on a break it still holds the id that failed.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code after it,
    // skipping construction.
    missingId: {
      id = R.id.addToCalendar;
      // The result is assigned to the declared type, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      TextView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.joinCall;
      TextView joinCall = ViewBindings.findChildViewById(rootView, id);
      if (joinCall == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.reschedule;
      TextView reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; ids are checked in the order above,
      // so the first absent one in that order is the one reported.
      return new SheetAllServicesDetailsBinding((LinearLayout) rootView, addToCalendar, amount,
          amountLayout, close, date, endTime, joinCall, notes, notesLayout, packageName, reschedule,
          serviceName, startTime, status, type, typeLayout);
    }
    // Turns the numeric id into its package:type/name resource name for the exception text; for
    // example, an absent typeLayout is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
