/*
 * Binds the deleted_left_chat_item layout to typed view fields, and exposes its root LinearLayout
 * both through getRoot and as mainItemBack. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order. It either builds the binding once every view is found or throws
 * for the first id it cannot find. Instances hold only these final references and keep no other
 * state.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DeletedLeftChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftDeleted;

  @NonNull
  public final LinearLayout mainItemBack;

  @NonNull
  public final LinearLayout rightDeleted;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeRight;

  @NonNull
  public final AppCompatImageView unsent;

  private DeletedLeftChatItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftDeleted, @NonNull LinearLayout mainItemBack,
      @NonNull LinearLayout rightDeleted, @NonNull TextView timeLeft, @NonNull TextView timeRight,
      @NonNull AppCompatImageView unsent) {
    this.rootView = rootView;
    this.leftDeleted = leftDeleted;
    this.mainItemBack = mainItemBack;
    this.rightDeleted = rightDeleted;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.unsent = unsent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletedLeftChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletedLeftChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params. The explicit addView then attaches it only on request, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.deleted_left_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletedLeftChatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftDeleted;
      LinearLayout leftDeleted = ViewBindings.findChildViewById(rootView, id);
      if (leftDeleted == null) {
        break missingId;
      }

      // The root view itself fills the mainItemBack role, so it is taken from rootView by cast
      // rather than by a child lookup. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining ids are checked.
      LinearLayout mainItemBack = (LinearLayout) rootView;

      id = R.id.rightDeleted;
      LinearLayout rightDeleted = ViewBindings.findChildViewById(rootView, id);
      if (rightDeleted == null) {
        break missingId;
      }

      // Example: if leftDeleted and rightDeleted are found but timeLeft is not, id still holds
      // R.id.timeLeft when the block is left. The message then ends with that id's resource name
      // in package:id/timeLeft form, and timeRight and unsent are never looked up.
      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.timeRight;
      TextView timeRight = ViewBindings.findChildViewById(rootView, id);
      if (timeRight == null) {
        break missingId;
      }

      id = R.id.unsent;
      AppCompatImageView unsent = ViewBindings.findChildViewById(rootView, id);
      if (unsent == null) {
        break missingId;
      }

      return new DeletedLeftChatItemBinding((LinearLayout) rootView, leftDeleted, mainItemBack,
          rightDeleted, timeLeft, timeRight, unsent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
