/*
 * Gives typed access to the food specifications layout, whose RelativeLayout root holds a back
 * image, a LinearLayout frame and a title text view. Both inflate methods load the layout and pass
 * its root to bind. bind looks up the three ids in order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityFoodSpecificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout mainFragmentFrame;

  @NonNull
  public final TextView title;

  private ActivityFoodSpecificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout mainFragmentFrame, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.mainFragmentFrame = mainFragmentFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_specifications, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the inflated view, which is the
      // view bind must receive.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodSpecificationsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The break skips the return, so reaching the code after this block means id holds the last id
    // tried. If back and the frame are found but the title is not, the message names the title's
    // resource.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.main_fragment_frame;
      LinearLayout mainFragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFoodSpecificationsBinding((RelativeLayout) rootView, back,
          mainFragmentFrame, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
