/*
 * Wraps one inflated activity list row in a typed holder that exposes the row's root LinearLayout
 * and sixteen child views as final fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every child by ID in a fixed order and builds the holder only when all of them are
 * present. The fields never change after construction, so a holder stays tied to the one view tree
 * it was bound against.
 */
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

public final class StravaActivityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ahrLabel;

  @NonNull
  public final TextView avgHeart;

  @NonNull
  public final TextView avgSpeed;

  @NonNull
  public final TextView avgSpeedLabel;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceLabel;

  /**
   * Unlike its siblings this child is a LinearLayout, so bind requests it with that type, and a
   * different view class under this ID makes the implicit cast in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout heartLayout;

  @NonNull
  public final TextView maxHeart;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final TextView maxSpeedLabel;

  @NonNull
  public final TextView mhrLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private StravaActivityListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ahrLabel,
      @NonNull TextView avgHeart, @NonNull TextView avgSpeed, @NonNull TextView avgSpeedLabel,
      @NonNull TextView distance, @NonNull TextView distanceLabel,
      @NonNull LinearLayout heartLayout, @NonNull TextView maxHeart, @NonNull TextView maxSpeed,
      @NonNull TextView maxSpeedLabel, @NonNull TextView mhrLabel, @NonNull TextView name,
      @NonNull TextView startTime, @NonNull TextView time, @NonNull TextView timeLabel,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.ahrLabel = ahrLabel;
    this.avgHeart = avgHeart;
    this.avgSpeed = avgSpeed;
    this.avgSpeedLabel = avgSpeedLabel;
    this.distance = distance;
    this.distanceLabel = distanceLabel;
    this.heartLayout = heartLayout;
    this.maxHeart = maxHeart;
    this.maxSpeed = maxSpeed;
    this.maxSpeedLabel = maxSpeedLabel;
    this.mhrLabel = mhrLabel;
    this.name = name;
    this.startTime = startTime;
    this.time = time;
    this.timeLabel = timeLabel;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StravaActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StravaActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always giving false lets the inflater build layout params for parent
    // without attaching the root, so attachment happens only in the next step.
    View root = inflater.inflate(R.layout.strava_activity_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout missing any required child fails here
    // rather than at a later field access.
    return bind(root);
  }

  @NonNull
  public static StravaActivityListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that was not found.
    // For example, if ahrLabel is present but avgHeart is absent, the break comes with id equal to
    // R.id.avgHeart, and the error names that entry even if later children are also absent.
    missingId: {
      id = R.id.ahrLabel;
      TextView ahrLabel = ViewBindings.findChildViewById(rootView, id);
      if (ahrLabel == null) {
        break missingId;
      }

      id = R.id.avgHeart;
      TextView avgHeart = ViewBindings.findChildViewById(rootView, id);
      if (avgHeart == null) {
        break missingId;
      }

      id = R.id.avgSpeed;
      TextView avgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeed == null) {
        break missingId;
      }

      id = R.id.avgSpeedLabel;
      TextView avgSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedLabel == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.heartLayout;
      LinearLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.maxHeart;
      TextView maxHeart = ViewBindings.findChildViewById(rootView, id);
      if (maxHeart == null) {
        break missingId;
      }

      id = R.id.maxSpeed;
      TextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.maxSpeedLabel;
      TextView maxSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedLabel == null) {
        break missingId;
      }

      id = R.id.mhrLabel;
      TextView mhrLabel = ViewBindings.findChildViewById(rootView, id);
      if (mhrLabel == null) {
        break missingId;
      }

      // This lookup uses the name constant from the payments library's R class rather than the
      // app's own, so the row's name view must carry that ID value.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast assumes the layout's
      // root is a LinearLayout and throws ClassCastException otherwise.
      return new StravaActivityListItemBinding((LinearLayout) rootView, ahrLabel, avgHeart,
          avgSpeed, avgSpeedLabel, distance, distanceLabel, heartLayout, maxHeart, maxSpeed,
          maxSpeedLabel, mhrLabel, name, startTime, time, timeLabel, type);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the message shows
    // a readable layout ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a holder with a null field, which keeps every public field
    // non-null as its annotation states.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
