/*
 * Binds the sheet_show_review layout: a circular image, name, rating text, rating bar, a web view
 * for the review body and a title. inflate creates the tree and forwards its root to bind, which
 * resolves the six children in field order. A missing child aborts the lookup with a
 * NullPointerException naming it, so a returned binding has every reference set.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SheetShowReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final WebView review;

  @NonNull
  public final TextView title;

  private SheetShowReviewBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView image,
      @NonNull TextView name, @NonNull TextView rating, @NonNull RatingBar ratingBar,
      @NonNull WebView review, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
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
  public static SheetShowReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShowReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the sheet root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.sheet_show_review, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShowReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The name ID is taken from com.stripe.android.payments.R; the view in this layout must
      // carry that ID value for the lookup to find it.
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
      // The review view must be a WebView; a view of another type under this ID fails at this
      // assignment with ClassCastException.
      WebView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout for this cast
      // to succeed.
      return new SheetShowReviewBinding((LinearLayout) rootView, image, name, rating, ratingBar,
          review, title);
    }
    // If image and title are both absent, image is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
