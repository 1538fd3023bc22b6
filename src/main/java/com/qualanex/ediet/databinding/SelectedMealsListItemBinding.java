// View binding for res/layout/selected_meals_list_item.xml, written from its callers.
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

/**
 * Binds a LinearLayout root and two required TextView children; the fields are final and assigned
 * only after both lookups succeed.
 */
public final class SelectedMealsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  /**
   * Private so the only way in is bind, which has already found label and value.
   */
  private SelectedMealsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach false, so the root is left detached.
   */
  @NonNull
  public static SelectedMealsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedMealsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches when asked; a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.selected_meals_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedMealsListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress for use in the error message.
    int id;
    // With label found and value missing, the break leaves id at value and the message names
    // value.
    missingId: {
      id = R.id.label;
      // findChildViewById searches below the root only and returns null if the root is not a
      // ViewGroup; the result is cast to TextView on assignment.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a missing child is
      // reported before a wrong root type.
      return new SelectedMealsListItemBinding((LinearLayout) rootView, label, value);
    }
    // Converts the int id to its resource name; an unknown id throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
