/*
 * Holds typed references to the five TextViews of R.layout.dialog_header_layout, whose root is a
 * CardView. Both inflate overloads inflate that layout and pass the new view to bind, and bind can
 * also be called on a view already inflated from it. bind finds every required child by ID and
 * builds the holder only when all are present, so each public field is non-null in any instance.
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

public final class DialogHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cal;

  @NonNull
  public final TextView carbsTxt;

  @NonNull
  public final TextView fatTxt;

  @NonNull
  public final TextView fiberTxt;

  @NonNull
  public final TextView protienTxt;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private DialogHeaderLayoutBinding(@NonNull CardView rootView, @NonNull TextView cal,
      @NonNull TextView carbsTxt, @NonNull TextView fatTxt, @NonNull TextView fiberTxt,
      @NonNull TextView protienTxt) {
    this.rootView = rootView;
    this.cal = cal;
    this.carbsTxt = carbsTxt;
    this.fatTxt = fatTxt;
    this.fiberTxt = fiberTxt;
    this.protienTxt = protienTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it; false
    // leaves attaching to the next step.
    View root = inflater.inflate(R.layout.dialog_header_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the missing
    // view; lookups run in the order below and only the first missing one is reported.
    missingId: {
      id = R.id.cal;
      TextView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.carbsTxt;
      TextView carbsTxt = ViewBindings.findChildViewById(rootView, id);
      if (carbsTxt == null) {
        break missingId;
      }

      id = R.id.fatTxt;
      TextView fatTxt = ViewBindings.findChildViewById(rootView, id);
      if (fatTxt == null) {
        break missingId;
      }

      id = R.id.fiberTxt;
      TextView fiberTxt = ViewBindings.findChildViewById(rootView, id);
      if (fiberTxt == null) {
        break missingId;
      }

      id = R.id.protienTxt;
      TextView protienTxt = ViewBindings.findChildViewById(rootView, id);
      if (protienTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new DialogHeaderLayoutBinding((CardView) rootView, cal, carbsTxt, fatTxt, fiberTxt,
          protienTxt);
    }
    // Turns the int ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
