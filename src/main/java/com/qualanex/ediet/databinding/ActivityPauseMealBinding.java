/*
 * Gives typed access to the pause-meal screen's LinearLayout root and its one calendar view. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so any
 * binding that is returned holds a calendar view that was actually found.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class ActivityPauseMealBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final MaterialCalendarView calendarView;

private ActivityPauseMealBinding(
    @NonNull LinearLayout rootView,
@NonNull MaterialCalendarView calendarView) {
  this.rootView = rootView;
  this.calendarView = calendarView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityPauseMealBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityPauseMealBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only so the inflater can build layout params for the root. Attaching is
  // done by hand below, so passing attachToParent true with a null parent fails at addView.
  View root = inflater.inflate(R.layout.activity_pause_meal, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityPauseMealBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.calendarView;
    MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
    if (calendarView == null) {
      break missingId;
    }

    return new ActivityPauseMealBinding((LinearLayout) rootView, calendarView);
  }
  // The id still holds the ID whose lookup failed, so the message names that resource.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
