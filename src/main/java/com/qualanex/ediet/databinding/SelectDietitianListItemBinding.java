/*
 * Binds the select_dietitian_list_item layout to typed fields for a circular image, a name text
 * view and two LinearLayouts. inflate builds the row and passes it to bind. bind finds the
 * children by id and throws a NullPointerException naming the first missing one.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SelectDietitianListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  /**
   * Holds the root itself, while the separate parent field is a child found by R.id.parent.
   */
  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout parent;

  private SelectDietitianListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView image, @NonNull LinearLayout layoutBack, @NonNull TextView name,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.image = image;
    this.layoutBack = layoutBack;
    this.name = name;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDietitianListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDietitianListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. parent is only added to below, so it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.select_dietitian_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDietitianListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot break out. A root that is not a LinearLayout
      // throws ClassCastException instead.
      LinearLayout layoutBack = (LinearLayout) rootView;

      // This id is read from the Stripe payments library's R class instead of R.id.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent;
      // The found view must be a LinearLayout. A view of another type with this id throws
      // ClassCastException at the assignment.
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      return new SelectDietitianListItemBinding((LinearLayout) rootView, image, layoutBack, name,
          parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
