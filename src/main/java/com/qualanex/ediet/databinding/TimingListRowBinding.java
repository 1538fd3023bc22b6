/*
 * Binds a timing row layout, a LinearLayout root with one TextView, to a holder. The inflate
 * overloads build the view and pass it to bind, which finds txtTiming or throws with that ID's
 * resource name.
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

public final class TimingListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTiming;

  private TimingListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTiming) {
    this.rootView = rootView;
    this.txtTiming = txtTiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimingListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimingListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixing attachToParent at false for the inflater keeps attachment in this method's hands,
    // done by addView only when requested.
    View root = inflater.inflate(R.layout.timing_list_row, parent, false);
    // parent is dereferenced when this is true, so a null parent combined with attachToParent true
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimingListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.txtTiming;
      TextView txtTiming = ViewBindings.findChildViewById(rootView, id);
      if (txtTiming == null) {
        break missingId;
      }

      // Reached only when txtTiming was found. The cast requires the root view to be a
      // LinearLayout.
      return new TimingListRowBinding((LinearLayout) rootView, txtTiming);
    }
    // Only R.id.txtTiming can reach here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
