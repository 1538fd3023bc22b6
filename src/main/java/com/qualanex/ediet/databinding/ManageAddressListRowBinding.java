/*
 * Binds one row of the manage_address_list_row layout, giving fields for its nine id-bearing
 * children: two nested LinearLayouts, a CheckBox, an AppCompatTextView and five TextViews. Callers
 * inflate through either overload or bind an existing row view, and bind checks the children in a
 * fixed order, failing on the first absent one with its resource name. A successful bind passes
 * the found views, with the LinearLayout root, to the private constructor.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ManageAddressListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatTextView defaultTag;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView makeDefault;

  @NonNull
  public final CheckBox morningCheck;

  @NonNull
  public final TextView name;

  /**
   * Arguments are positional and five of them are plain TextViews, so reordering those at the call
   * in bind would still compile but put the wrong views in the fields.
   */
  private ManageAddressListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppCompatTextView defaultTag,
      @NonNull TextView delete, @NonNull TextView desc, @NonNull TextView edit,
      @NonNull LinearLayout layout, @NonNull TextView makeDefault, @NonNull CheckBox morningCheck,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.defaultTag = defaultTag;
    this.delete = delete;
    this.desc = desc;
    this.edit = edit;
    this.layout = layout;
    this.makeDefault = makeDefault;
    this.morningCheck = morningCheck;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAddressListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAddressListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.manage_address_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAddressListRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.defaultTag;
      // findChildViewById returns the type the variable asks for, so a view with this id that is
      // not an AppCompatTextView throws ClassCastException here instead of taking the missing-id
      // path.
      AppCompatTextView defaultTag = ViewBindings.findChildViewById(rootView, id);
      if (defaultTag == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.makeDefault;
      TextView makeDefault = ViewBindings.findChildViewById(rootView, id);
      if (makeDefault == null) {
        break missingId;
      }

      id = R.id.morningCheck;
      // Same for the CheckBox: a different widget under the morningCheck id fails the cast, while
      // a missing one breaks out to the message.
      CheckBox morningCheck = ViewBindings.findChildViewById(rootView, id);
      if (morningCheck == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ManageAddressListRowBinding((LinearLayout) rootView, actionLayout, defaultTag,
          delete, desc, edit, layout, makeDefault, morningCheck, name);
    }
    // With nine lookups in order, only the first absent id is named; if delete and name are both
    // missing, the message shows delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
