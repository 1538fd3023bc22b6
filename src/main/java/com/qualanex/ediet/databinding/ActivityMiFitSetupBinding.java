/*
 * Holds the activity_mi_fit_setup layout's root LinearLayout together with its single required
 * child, miBandLayout, as a typed field. inflate builds the tree and passes it to bind, which
 * looks up miBandLayout and throws a NullPointerException carrying that id's resource name if it
 * is absent.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityMiFitSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout miBandLayout;

  private ActivityMiFitSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout miBandLayout) {
    this.rootView = rootView;
    this.miBandLayout = miBandLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiFitSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiFitSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so root is the inflated layout root rather than
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mi_fit_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiFitSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.miBandLayout;
      LinearLayout miBandLayout = ViewBindings.findChildViewById(rootView, id);
      if (miBandLayout == null) {
        break missingId;
      }

      // Reached only when miBandLayout was found; the root itself must be a LinearLayout or the
      // cast fails.
      return new ActivityMiFitSetupBinding((LinearLayout) rootView, miBandLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
