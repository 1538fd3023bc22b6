/*
 * Wraps the sheet_day_pause_request layout, exposing six child views as final fields under a
 * LinearLayout root. inflate builds the layout without attaching it through the inflater and
 * forwards the root to bind. bind resolves the six IDs in alphabetical order and either builds the
 * binding or throws, naming the first absent ID.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetDayPauseRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The two date views and type are bound as EditText rather than TextView, so callers can read
   * and change their text as editable input without a cast.
   */
  @NonNull
  public final EditText endDate;

  @NonNull
  public final LinearLayout multipleLay;

  @NonNull
  public final TextView pause;

  @NonNull
  public final EditText startDate;

  @NonNull
  public final EditText type;

  private SheetDayPauseRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText endDate, @NonNull LinearLayout multipleLay, @NonNull TextView pause,
      @NonNull EditText startDate, @NonNull EditText type) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.endDate = endDate;
    this.multipleLay = multipleLay;
    this.pause = pause;
    this.startDate = startDate;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDayPauseRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout_ attributes on the root are not applied, and the view is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDayPauseRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so the returned view is the
    // layout root, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_day_pause_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDayPauseRequestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its ID.
    int id;
    // id is declared before the labeled block so the throw below can report the last ID tried.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.endDate;
      EditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.multipleLay;
      LinearLayout multipleLay = ViewBindings.findChildViewById(rootView, id);
      if (multipleLay == null) {
        break missingId;
      }

      id = R.id.pause;
      TextView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.startDate;
      EditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.type;
      EditText type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // All six lookups succeeded here. The cast assumes the layout root is a LinearLayout and
      // throws ClassCastException otherwise.
      return new SheetDayPauseRequestBinding((LinearLayout) rootView, cancel, endDate, multipleLay,
          pause, startDate, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
