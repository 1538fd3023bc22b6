/*
 * Binds the R.layout.activity_strava_activities layout to typed fields under a CoordinatorLayout
 * root. These are a HorizontalCalendarView, a RecyclerView, an empty-state RelativeLayout with its
 * ImageView, an AppCompatImageView and three TextViews. Both inflate overloads pass the inflated
 * root to bind, which looks up all eight views in a fixed order. A missing ID raises a
 * NullPointerException naming the first one not found, so a built instance never holds a null
 * view.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.qualanex.ediet.customviews.HorizontalCalendarView;

public final class ActivityStravaActivitiesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * HorizontalCalendarView is the app's own view class, so the layout must use that class at
   * R.id.calendar.
   */
  @NonNull
  public final HorizontalCalendarView calendar;

  @NonNull
  public final TextView dateLabel;

  /**
   * help is typed as AppCompatImageView, while noDataImage is a plain ImageView.
   */
  @NonNull
  public final AppCompatImageView help;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RecyclerView stravaRe;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private ActivityStravaActivitiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HorizontalCalendarView calendar, @NonNull TextView dateLabel,
      @NonNull AppCompatImageView help, @NonNull TextView label, @NonNull RelativeLayout noData,
      @NonNull ImageView noDataImage, @NonNull RecyclerView stravaRe,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.dateLabel = dateLabel;
    this.help = help;
    this.label = label;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.stravaRe = stravaRe;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStravaActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStravaActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the explicit addView controls attaching. When the flag
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_strava_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStravaActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the missing view. For example, if
    // calendar through noData are found but noDataImage is absent, id is R.id.noDataImage when the
    // block exits. Only the first missing ID is reported even if later ones are also absent.
    missingId: {
      id = R.id.calendar;
      HorizontalCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.help;
      AppCompatImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.stravaRe;
      RecyclerView stravaRe = ViewBindings.findChildViewById(rootView, id);
      if (stravaRe == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityStravaActivitiesBinding((CoordinatorLayout) rootView, calendar, dateLabel,
          help, label, noData, noDataImage, stravaRe, toolbarText);
    }
    // getResourceName gives the package:type/entry name, so the message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
