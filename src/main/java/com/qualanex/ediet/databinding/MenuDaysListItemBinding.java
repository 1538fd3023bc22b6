/*
 * Binds one menu_days_list_item tree: two AppCompatTextView children plus the LinearLayout root,
 * which is also exposed a second time as the public field parent. inflate builds the tree and
 * hands it to bind. bind looks up the two text views and throws naming the first it cannot find.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MenuDaysListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatTextView dayNumber;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout parent;

  private MenuDaysListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView day,
      @NonNull AppCompatTextView dayNumber, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.day = day;
    this.dayNumber = dayNumber;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDaysListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDaysListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation so bind gets the row root, not the container.
    View root = inflater.inflate(R.layout.menu_days_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDaysListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.day;
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayNumber;
      AppCompatTextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      // There is no lookup and no missing-id check here, since the field is the root view itself.
      // A root that is not a LinearLayout fails this cast.
      LinearLayout parent = (LinearLayout) rootView;

      return new MenuDaysListItemBinding((LinearLayout) rootView, day, dayNumber, parent);
    }
    // Only day or dayNumber can be named here, because they are the only lookups that can break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
