/*
 * Binds the activity_basic_info layout, rooted in a RelativeLayout, to three typed child views.
 * inflate builds the tree and calls bind, which resolves back, main_fragment_frame and title in
 * that order and throws on the first one missing.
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

public final class ActivityBasicInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Read from id main_fragment_frame and typed as LinearLayout; the assignment in bind throws
   * ClassCastException if the view with that id has another type.
   */
  @NonNull
  public final LinearLayout mainFragmentFrame;

  @NonNull
  public final TextView title;

  private ActivityBasicInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout mainFragmentFrame, @NonNull TextView title) {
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
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached, with parent only contributing layout params; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id set to the id just tried, which the code after the block turns into
    // a resource name for the error.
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

      // The root is cast only here, after all three lookups succeed.
      return new ActivityBasicInfoBinding((RelativeLayout) rootView, back, mainFragmentFrame,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
