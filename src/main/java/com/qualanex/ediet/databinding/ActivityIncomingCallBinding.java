/*
 * Holds typed references to the activity_incoming_call layout's views: a TextView, an ImageView, a
 * CircleImageView and a LottieAnimationView, under a LinearLayout root. inflate builds the view
 * tree and passes its root to bind. bind looks up the four children by id in a fixed order and
 * builds the binding through the private constructor, and getRoot hands back that root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.qualanex.ediet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityIncomingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dietitian;

  @NonNull
  public final ImageView endCall;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LottieAnimationView pickup;

  private ActivityIncomingCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dietitian, @NonNull ImageView endCall, @NonNull CircleImageView image,
      @NonNull LottieAnimationView pickup) {
    this.rootView = rootView;
    this.dietitian = dietitian;
    this.endCall = endCall;
    this.image = image;
    this.pickup = pickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
    // parent is dereferenced only on this branch, so a null parent works only with attachToParent
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment has already happened here, so if bind then throws for a missing id, the inflated
    // view stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.dietitian;
      TextView dietitian = ViewBindings.findChildViewById(rootView, id);
      if (dietitian == null) {
        break missingId;
      }

      id = R.id.endCall;
      ImageView endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pickup;
      LottieAnimationView pickup = ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, for example a
      // view from another layout that happens to contain these ids.
      return new ActivityIncomingCallBinding((LinearLayout) rootView, dietitian, endCall, image,
          pickup);
    }
    // id still holds the first id not found. If dietitian and endCall exist but image does not,
    // the message names image, not pickup, even if pickup is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
