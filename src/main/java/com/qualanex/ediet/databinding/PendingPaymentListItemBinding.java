/*
 * Binds the pending_payment_list_item layout, whose CardView root also serves as the
 * documentLayout field. bind checks that both text children exist and only then builds the object.
 * A missing child ends in a NullPointerException carrying its resource name.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class PendingPaymentListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final CardView documentLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView planName;

  private PendingPaymentListItemBinding(@NonNull CardView rootView,
      @NonNull CardView documentLayout, @NonNull TextView duration, @NonNull TextView planName) {
    this.rootView = rootView;
    this.documentLayout = documentLayout;
    this.duration = duration;
    this.planName = planName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingPaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the card itself; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.pending_payment_list_item, parent, false);
    // Attaching by request needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingPaymentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // documentLayout is the root itself, taken by cast rather than looked up, because
      // findChildViewById searches only the root's descendants. This cast runs before any id is
      // set, so a root that is not a CardView throws ClassCastException instead of the
      // missing-view error.
      CardView documentLayout = (CardView) rootView;
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      return new PendingPaymentListItemBinding((CardView) rootView, documentLayout, duration,
          planName);
    }
    // id holds R.id.duration or R.id.planName, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
