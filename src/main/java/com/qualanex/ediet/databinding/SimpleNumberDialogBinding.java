/*
 * Holds the views of the simple_number_dialog layout. Its root is a CardView containing a done
 * TextView, two NumberPicker views and a title TextView. inflate creates the tree and calls bind,
 * which resolves done, number_picker, number_picker_unit and title in that order and throws a
 * NullPointerException naming the first missing one. The binding stores references only; picker
 * values and ranges are left to callers.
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

public final class SimpleNumberDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final NumberPicker numberPickerUnit;

  @NonNull
  public final TextView title;

  private SimpleNumberDialogBinding(@NonNull CardView rootView, @NonNull TextView done,
      @NonNull NumberPicker numberPicker, @NonNull NumberPicker numberPickerUnit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.done = done;
    this.numberPicker = numberPicker;
    this.numberPickerUnit = numberPickerUnit;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the CardView root rather than parent. When
    // requested, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.simple_number_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleNumberDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if done and number_picker are found but number_picker_unit is not, the break
    // fires with id equal to R.id.number_picker_unit, and title is never searched for.
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.number_picker_unit;
      NumberPicker numberPickerUnit = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerUnit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, or a ClassCastException is thrown.
      return new SimpleNumberDialogBinding((CardView) rootView, done, numberPicker,
          numberPickerUnit, title);
    }
    // The resource name of id makes the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
