/*
 * Connects the dialog_update_weight layout to code: a done Button, two EditTexts named editText
 * and selectWeightUnit, and a CardView root. The inflate overloads create the tree and pass it to
 * bind, which finds the three children in that order. If a child is missing it throws, naming the
 * first id it cannot resolve; otherwise it returns the binding holding them.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DialogUpdateWeightBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText selectWeightUnit;

  private DialogUpdateWeightBinding(@NonNull CardView rootView, @NonNull Button done,
      @NonNull EditText editText, @NonNull EditText selectWeightUnit) {
    this.rootView = rootView;
    this.done = done;
    this.editText = editText;
    this.selectWeightUnit = selectWeightUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateWeightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // A failed lookup jumps past the return to the throw below. With done and editText found but
    // selectWeightUnit absent, id is R.id.selectWeightUnit and the message names it.
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.selectWeightUnit;
      EditText selectWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectWeightUnit == null) {
        break missingId;
      }

      return new DialogUpdateWeightBinding((CardView) rootView, done, editText, selectWeightUnit);
    }
    // getResourceName gives the full name for the id, so the message identifies the child by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
