/*
 * Gives typed access to a layout with a LinearLayout root and three required text views:
 * dataLinkId, start and text. Either inflate method loads the layout and passes its root to bind.
 * bind looks up the three ids in order and builds the binding only if all are present; otherwise
 * it throws a NullPointerException that names the first one missing.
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

public final class ActivityHandleTheFuckingLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataLinkId;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView text;

  private ActivityHandleTheFuckingLinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataLinkId, @NonNull TextView start, @NonNull TextView text) {
    this.rootView = rootView;
    this.dataLinkId = dataLinkId;
    this.start = start;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleTheFuckingLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied; pass the container
    // through the other overload when that matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleTheFuckingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handle_the_fucking_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleTheFuckingLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // If data_link_id is found but start is not, id still holds R.id.start at the break, so the
    // message reports start.
    missingId: {
      id = R.id.data_link_id;
      TextView dataLinkId = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkId == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout, or this line throws
      // ClassCastException.
      return new ActivityHandleTheFuckingLinkBinding((LinearLayout) rootView, dataLinkId, start,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
