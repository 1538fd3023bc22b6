/*
 * Binds the reviews_list_item layout to typed view references, so callers can read its banner,
 * image, text views and rating bar without repeated lookups. inflate turns the layout into a view
 * tree and hands it to bind. bind resolves each required child by id in a fixed order, then either
 * builds the holder or throws an error naming the first id it could not find. The root must be a
 * LinearLayout. It is kept both as the private root and as the public layout field, so the two
 * refer to the same view object.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ReviewsListItemBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind passes the same cast root in as layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final LinearLayout contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ReviewsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull LinearLayout contentText, @NonNull ImageView image, @NonNull LinearLayout layout,
      @NonNull TextView name, @NonNull TextView rating, @NonNull RatingBar ratingBar,
      @NonNull TextView review, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentText = contentText;
    this.image = image;
    this.layout = layout;
    this.name = name;
    this.rating = rating;
    this.ratingBar = ratingBar;
    this.review = review;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is
    // always done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.reviews_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. When a lookup yields null, the break leaves id
    // naming the failed view for the message below.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.contentText;
      LinearLayout contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because the search covers the views
      // beneath rootView. A root of any other type fails here with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      // This id comes from the Stripe payments library's R class, not R.id, so the layout's
      // name view must carry that same id value.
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

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      return new ReviewsListItemBinding((LinearLayout) rootView, banner, contentText, image, layout,
          name, rating, ratingBar, review, title);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing rating view
    // reports the name of R.id.rating rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
