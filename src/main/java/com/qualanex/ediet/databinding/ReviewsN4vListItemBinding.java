/*
 * Binds the reviews_n4v_list_item layout to typed fields: a circular image, name, rating text,
 * rating bar and review text. inflate builds the view tree and passes it to bind. bind looks up
 * five children in order and throws a NullPointerException naming the first absent id. The root
 * view must be a LinearLayout and serves both as getRoot's result and as the layout field.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReviewsN4vListItemBinding implements ViewBinding {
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
  public final RatingBar ratingBar;

  @NonNull
  public final TextView review;

  private ReviewsN4vListItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView image,
      @NonNull LinearLayout layout, @NonNull TextView name, @NonNull TextView rating,
      @NonNull RatingBar ratingBar, @NonNull TextView review) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.name = name;
    this.rating = rating;
    this.ratingBar = ratingBar;
    this.review = review;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsN4vListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsN4vListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added to parent
    // afterwards, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.reviews_n4v_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsN4vListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The assignment casts the found view to CircleImageView. A view with this id of another
      // type throws ClassCastException rather than taking the missing-id path.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      // The name id is read from the Stripe payments library's R class, so the layout's name view
      // must carry that id value or this lookup returns null.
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

      return new ReviewsN4vListItemBinding((LinearLayout) rootView, image, layout, name, rating,
          ratingBar, review);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
