// View binding for res/layout/all_services_list_item_placeholder.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualanex.ediet.R;

/**
 * Binding for a layout whose root is a LinearLayout; no child views are exposed, so the root is
 * the only state the binding carries.
 */
public final class AllServicesListItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, which rejects a null root before calling this.
   */
  private AllServicesListItemPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent layout params
   * yet.
   */
  @NonNull
  public static AllServicesListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllServicesListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand uses parent for the root's layout params
    // but leaves attachment to the flag; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.all_services_list_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllServicesListItemPlaceholderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of yielding a binding that holds
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root view is not a LinearLayout.
    return new AllServicesListItemPlaceholderBinding((LinearLayout) rootView);
  }
}
