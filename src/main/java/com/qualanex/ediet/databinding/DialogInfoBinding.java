/*
 * Holds typed references to seven views of R.layout.dialog_info under a LinearLayout root: two
 * buttons, an EditText, an image, two TextViews and a nested LinearLayout. Both inflate overloads
 * inflate the layout and call bind, which can also wrap a view inflated elsewhere from the same
 * layout. bind resolves each child by ID in a fixed order and either returns a holder with every
 * field set or throws naming the first ID it could not find.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final EditText editRefer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView invalidCoupon;

  /**
   * Filled from R.id.lyt_action; the underscored ID maps to this camel-case field name.
   */
  @NonNull
  public final LinearLayout lytAction;

  @NonNull
  public final Button skip;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking that none of the seven views is null.
   */
  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull Button apply,
      @NonNull EditText editRefer, @NonNull AppCompatImageView icon,
      @NonNull TextView invalidCoupon, @NonNull LinearLayout lytAction, @NonNull Button skip,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.editRefer = editRefer;
    this.icon = icon;
    this.invalidCoupon = invalidCoupon;
    this.lytAction = lytAction;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so it is the view to attach to a
    // window or parent.
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root is added to the parent only below.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if apply, editRefer and icon are found but invalidCoupon is not, id is
    // R.id.invalidCoupon at the break, and the thrown message ends with that ID's resource name.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.editRefer;
      EditText editRefer = ViewBindings.findChildViewById(rootView, id);
      if (editRefer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invalidCoupon;
      TextView invalidCoupon = ViewBindings.findChildViewById(rootView, id);
      if (invalidCoupon == null) {
        break missingId;
      }

      id = R.id.lyt_action;
      LinearLayout lytAction = ViewBindings.findChildViewById(rootView, id);
      if (lytAction == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new DialogInfoBinding((LinearLayout) rootView, apply, editRefer, icon, invalidCoupon,
          lytAction, skip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
