/*
 * Binds the custom_number_dialog layout, whose root is a CardView holding two required TextViews,
 * done and title, and a required NumberPicker. The inflate overloads create the tree and
 * optionally attach it, then bind resolves the three ids in a fixed order. bind returns an
 * instance only when all three are found and otherwise throws naming the first missing id.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class CustomNumberDialogBinding implements ViewBinding {
  /**
   * The root here is a CardView rather than a LinearLayout, so getRoot and the cast in bind use
   * that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView title;

  private CustomNumberDialogBinding(@NonNull CardView rootView, @NonNull TextView done,
      @NonNull NumberPicker numberPicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.done = done;
    this.numberPicker = numberPicker;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only; the addView below does the attaching, so the CardView
    // root itself is what bind receives.
    View root = inflater.inflate(R.layout.custom_number_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNumberDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // done is checked first, then the picker, then title; with done and title both missing, only
    // done is reported.
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The resource id is number_picker while the field is numberPicker; renaming the id in the
      // layout must change this constant too.
      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even after all three
      // children were found.
      return new CustomNumberDialogBinding((CardView) rootView, done, numberPicker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
