/*
 * Holds typed references to the close ImageView and the desc and login TextViews of
 * R.layout.dialog_redeemed, under a CardView root. Both inflate overloads inflate this layout and
 * call bind, which checks the three children by ID in order and either returns a holder with all
 * fields set or throws NullPointerException naming the first missing ID.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DialogRedeemedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView login;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private DialogRedeemedBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull TextView desc, @NonNull TextView login) {
    this.rootView = rootView;
    this.close = close;
    this.desc = desc;
    this.login = login;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from it while leaving attachment to
    // the next step.
    View root = inflater.inflate(R.layout.dialog_redeemed, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemedBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if close and desc are found but login is not, id is R.id.login at the break and
    // the message names it.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new DialogRedeemedBinding((CardView) rootView, close, desc, login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
