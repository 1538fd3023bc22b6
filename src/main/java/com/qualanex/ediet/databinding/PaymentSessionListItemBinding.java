/*
 * Wraps the payment_session_list_item layout and exposes its two text views and indicator image as
 * typed final fields. inflate creates the tree and passes its root to bind. bind requires all
 * three children and throws a NullPointerException naming the first one it does not find.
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

public final class PaymentSessionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView serviceName;

  private PaymentSessionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookStatus, @NonNull ImageView indicator, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.bookStatus = bookStatus;
    this.indicator = indicator;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done separately so the returned view
    // stays the item's own root.
    View root = inflater.inflate(R.layout.payment_session_list_item, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSessionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order bookStatus, indicator, serviceName. If indicator is missing, id still
      // holds R.id.indicator when the block is left, and that name is reported.
      id = R.id.bookStatus;
      TextView bookStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new PaymentSessionListItemBinding((LinearLayout) rootView, bookStatus, indicator,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
