/*
 * Binds the feedback dialog layout: a CardView root holding a Button, an EditText and a
 * SmileRating view. inflate builds the tree and bind looks up the three children, returning a
 * binding only when all are found and otherwise throwing NullPointerException naming the first
 * missing id.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.hsalf.smilerating.SmileRating;

public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final SmileRating ratingBar;

  private FeedbackDialogBinding(@NonNull CardView rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull SmileRating ratingBar) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means a null parent is allowed here unless attachToParent
    // is also true, since only addView dereferences parent.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The generic lookup takes SmileRating from this assignment, so a view with id ratingBar of
      // some other class would fail with ClassCastException rather than at the null check.
      SmileRating ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new FeedbackDialogBinding((CardView) rootView, button, editText, ratingBar);
    }
    // Resolves the failing id to its resource name so the message reads as an id name rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
