/*
 * Binds one all_chats_list_item row, a LinearLayout root. bind resolves five child views by id and
 * exposes the root itself a second time as itemBack. inflate creates the row, attaching it to a
 * parent if asked, and hands the root to bind. The object is built only when all five lookups
 * succeed; the first missing id ends bind with a NullPointerException naming it.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AllChatsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout itemBack;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private AllChatsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dot,
      @NonNull CircleImageView image, @NonNull LinearLayout itemBack, @NonNull TextView message,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.dot = dot;
    this.image = image;
    this.itemBack = itemBack;
    this.message = message;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllChatsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllChatsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_chats_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllChatsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // itemBack is the root view itself rather than a looked-up child, so it cannot be missing,
      // needs no id assignment and can never be the id reported in the error.
      LinearLayout itemBack = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This id is taken from the payments library's R class rather than the app's, so the lookup
      // and any error message use that resource.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // itemBack and the root field refer to the same object, so changes made through either one
      // affect the whole row.
      return new AllChatsListItemBinding((LinearLayout) rootView, dot, image, itemBack, message,
          name, time);
    }
    // id holds the last id assigned before the failed check; with message missing, for example, it
    // is R.id.message, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
