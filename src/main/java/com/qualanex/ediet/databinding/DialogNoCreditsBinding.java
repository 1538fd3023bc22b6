/*
 * Holds typed references to the close ImageView and login TextView of R.layout.dialog_no_credits,
 * whose root is a CardView. The inflate overloads inflate that layout and call bind, which finds
 * both children by ID and returns a fully set holder or throws NullPointerException naming the
 * first ID not found.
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

public final class DialogNoCreditsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView login;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private DialogNoCreditsBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull TextView login) {
    this.rootView = rootView;
    this.close = close;
    this.login = login;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller is left to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it; false defers attaching to the check
    // below.
    View root = inflater.inflate(R.layout.dialog_no_credits, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoCreditsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current ID before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a CardView.
      return new DialogNoCreditsBinding((CardView) rootView, close, login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
