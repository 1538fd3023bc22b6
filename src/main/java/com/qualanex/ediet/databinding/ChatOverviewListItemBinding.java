/*
 * Binds chat_overview_list_item, a LinearLayout row with a circular image, a dot image and three
 * text views. inflate always ends in bind, which looks up five children by id and uses the root
 * itself as itemBack. It either returns a complete binding or throws an exception that names the
 * first id it could not find.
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

public final class ChatOverviewListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dot;

  /**
   * Typed as CircleImageView, so the layout must declare that class for the image view, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView image;

  /**
   * This is the same object as the root, because bind casts rootView instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout itemBack;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private ChatOverviewListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dot,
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
  public static ChatOverviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters, and
    // the view is added by hand when attachToParent is true. parent must then be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.chat_overview_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOverviewListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The lookup order is dot, image, message, name, time. id is set before each lookup, so if dot
    // and image are found but message is missing, the exception names the R.id.message entry.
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

      // itemBack is taken from the root between two lookups. It cannot fail the null check; only
      // the cast to LinearLayout can fail.
      LinearLayout itemBack = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // name is found with com.stripe.android.payments.R.id.name rather than an R.id entry,
      // so the layout's view must carry that id.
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

      return new ChatOverviewListItemBinding((LinearLayout) rootView, dot, image, itemBack, message,
          name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
