/*
 * Binds a user list row: a LinearLayout root with three TextViews, a CircleImageView and a nested
 * LinearLayout. The inflate overloads create the view and pass it to bind, which finds customId,
 * email, image, name and parent in that order. bind throws naming the first absent one, so a
 * returned holder has all five.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customId;

  @NonNull
  public final TextView email;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  /**
   * A child LinearLayout found by the ID parent, distinct from both the root view and the parent
   * argument of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  private UserListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView customId,
      @NonNull TextView email, @NonNull CircleImageView image, @NonNull TextView name,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.customId = customId;
    this.email = email;
    this.image = image;
    this.name = name;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ViewGroup passed in is used only for layout params here. Attaching happens below and
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.customId;
      TextView customId = ViewBindings.findChildViewById(rootView, id);
      if (customId == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.image;
      // Fetched as a CircleImageView, so a plain ImageView under this ID fails the implicit cast.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Uses the payments library's R.id.name rather than the app's own R, so the row's name view
      // must carry that ID value.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new UserListItemBinding((LinearLayout) rootView, customId, email, image, name, parent);
    }
    // For example, if customId is found but email is absent, id was last set to R.id.email, so the
    // message ends in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
