/*
 * Holds typed references to two Buttons (close, miss) and a TextView (text) from
 * R.layout.dialog_missed, under a CardView root. The inflate overloads inflate the layout and hand
 * it to bind, which looks up each child by ID and builds the holder only when all three are
 * present, otherwise throwing with the name of the first missing ID.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DialogMissedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as Button here; other layouts in this package use R.id.close for an ImageView, and each
   * binding uses its own layout's type.
   */
  @NonNull
  public final Button close;

  @NonNull
  public final Button miss;

  @NonNull
  public final TextView text;

  /**
   * Private; bind is the only caller, after all lookups succeed.
   */
  private DialogMissedBinding(@NonNull CardView rootView, @NonNull Button close,
      @NonNull Button miss, @NonNull TextView text) {
    this.rootView = rootView;
    this.close = close;
    this.miss = miss;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only, since attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_missed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run close, miss, text; id is set before each so a break reports exactly the one
    // that was null.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.miss;
      Button miss = ViewBindings.findChildViewById(rootView, id);
      if (miss == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new DialogMissedBinding((CardView) rootView, close, miss, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
