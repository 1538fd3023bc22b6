/*
 * Binds the upcoming-appointment layout: a RelativeLayout root holding a text view, a
 * RelativeLayout no-data panel and a RecyclerView. inflate builds the layout and hands its root to
 * bind. bind looks up the three views in order and returns a binding only when all of them are
 * present; otherwise it throws with the first absent id.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class FragmentUpcomingAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView upcomingRe;

  private FragmentUpcomingAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView basicBtn, @NonNull RelativeLayout noData,
      @NonNull RecyclerView upcomingRe) {
    this.rootView = rootView;
    this.basicBtn = basicBtn;
    this.noData = noData;
    this.upcomingRe = upcomingRe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which is then added to the parent
    // manually when requested; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_upcoming_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Leaving this block early means one lookup returned null, and id names that view.
    missingId: {
      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The layout id upcoming_re is exposed through the field upcomingRe.
      id = R.id.upcoming_re;
      RecyclerView upcomingRe = ViewBindings.findChildViewById(rootView, id);
      if (upcomingRe == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentUpcomingAppointmentBinding((RelativeLayout) rootView, basicBtn, noData,
          upcomingRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
