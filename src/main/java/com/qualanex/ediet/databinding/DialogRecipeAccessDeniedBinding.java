/*
 * Holds typed references to the close ImageView and done TextView of
 * R.layout.dialog_recipe_access_denied, under a CardView root. The inflate overloads inflate this
 * layout and call bind, which finds both children by ID and either builds the holder or throws
 * NullPointerException naming the first ID it did not find.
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

public final class DialogRecipeAccessDeniedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView done;

  /**
   * Private; only bind builds instances, once both lookups have succeeded.
   */
  private DialogRecipeAccessDeniedBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull TextView done) {
    this.rootView = rootView;
    this.close = close;
    this.done = done;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeAccessDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeAccessDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here supplies layout params only, since attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.dialog_recipe_access_denied, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeAccessDeniedBinding bind(@NonNull View rootView) {
    int id;
    // close is checked first, then done; id is set before each lookup so a break reports the
    // missing one.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a CardView.
      return new DialogRecipeAccessDeniedBinding((CardView) rootView, close, done);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
