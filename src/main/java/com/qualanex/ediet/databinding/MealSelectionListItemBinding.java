/*
 * Holds typed references to the check box, two text views and edit text of one
 * meal_selection_list_item tree. inflate builds the tree from that layout and passes its root to
 * bind. bind looks up the four views in a fixed order and either constructs the binding or throws
 * naming the first view it could not find. Fields are final, so a binding never changes which
 * views it refers to.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MealSelectionListItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView mealName;

  @NonNull
  public final TextView mealPrice;

  /**
   * Typed as EditText, so the view with this id must be an EditText or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final EditText mealType;

  private MealSelectionListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull TextView mealName, @NonNull TextView mealPrice, @NonNull EditText mealType) {
    this.rootView = rootView;
    this.check = check;
    this.mealName = mealName;
    this.mealPrice = mealPrice;
    this.mealType = mealType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The attach step below is separate so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.meal_selection_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealSelectionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is check, mealName, mealPrice, mealType. When several views are absent, only
    // the earliest of them is reported.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.mealName;
      TextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      id = R.id.mealPrice;
      TextView mealPrice = ViewBindings.findChildViewById(rootView, id);
      if (mealPrice == null) {
        break missingId;
      }

      id = R.id.mealType;
      EditText mealType = ViewBindings.findChildViewById(rootView, id);
      if (mealType == null) {
        break missingId;
      }

      return new MealSelectionListItemBinding((LinearLayout) rootView, check, mealName, mealPrice,
          mealType);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
