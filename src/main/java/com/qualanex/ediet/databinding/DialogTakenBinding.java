/*
 * Gives typed access to the dialog_taken layout: a CardView root and two Buttons, close and miss.
 * The inflate overloads produce the view tree and pass it to bind, which resolves both buttons by
 * id before building the binding.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DialogTakenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button miss;

  private DialogTakenBinding(@NonNull CardView rootView, @NonNull Button close,
      @NonNull Button miss) {
    this.rootView = rootView;
    this.close = close;
    this.miss = miss;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root comes back detached and the caller must
    // add it to a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_taken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Leaving this block by break skips the return, so control falls to the exception with id
    // still holding the id of the failed lookup. For example, a found close and a missing miss
    // leave id equal to R.id.miss.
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

      return new DialogTakenBinding((CardView) rootView, close, miss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
