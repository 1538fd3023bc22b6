/*
 * Binds the dashboard_blogs_list_item layout: a LinearLayout root holding an ImageView, image, and
 * two TextViews, time and title, all required. The root view is also exposed a second time as
 * lytParent, so rootView and lytParent refer to the same object. Inflation ends in bind, which
 * looks up the three children in order and throws naming the first one it cannot find.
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

public final class DashboardBlogsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same view as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DashboardBlogsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout lytParent, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.lytParent = lytParent;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBlogsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBlogsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so it returns the item root rather than the parent;
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.dashboard_blogs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBlogsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id would never be found;
      // the root is cast directly instead, and id is left unchanged because this step cannot fail
      // as a missing view.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Lookups run image, time, title; if time and title are both absent, time is the id in the
      // message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as lytParent, so both fields point to
      // one LinearLayout.
      return new DashboardBlogsListItemBinding((LinearLayout) rootView, image, lytParent, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
