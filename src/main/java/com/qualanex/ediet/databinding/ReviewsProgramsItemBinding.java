/*
 * Binds the reviews_programs_item layout to typed fields for its circular image and its name,
 * rating, review and title text views. It holds no RatingBar, so the rating is exposed only as a
 * TextView. inflate creates the views and defers to bind. bind resolves the children in a set
 * order and stops at the first missing one with a NullPointerException carrying that id's resource
 * name.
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

public final class ReviewsProgramsItemBinding implements ViewBinding {
  /**
   * Same view object as layout, since bind passes the cast root into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView title;

  private ReviewsProgramsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView image, @NonNull LinearLayout layout, @NonNull TextView name,
      @NonNull TextView rating, @NonNull TextView review, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.name = name;
    this.rating = rating;
    this.review = review;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsProgramsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsProgramsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reviews_programs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsProgramsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, while the
    // success path returns from inside.
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast, not looked up, because the root itself is bound. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      // This id is taken from the Stripe payments library's R class rather than the app's
      // R.id.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every view passed in is non-null.
      return new ReviewsProgramsItemBinding((LinearLayout) rootView, image, layout, name, rating,
          review, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
