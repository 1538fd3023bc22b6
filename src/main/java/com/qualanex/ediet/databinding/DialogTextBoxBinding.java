/*
 * Exposes the dialog_text_box layout as a note EditText, save, skip and title texts, and a
 * CardView root. inflate builds the views and passes them to bind, which resolves all four
 * children in the order note, save, skip, title. It constructs the binding only when every one is
 * found. The references never change after construction, so one binding describes exactly one
 * inflated tree.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Instances come only from bind, since the constructor is private, so the checks there guarantee
 * every field is non-null.
 */
public final class DialogTextBoxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  private DialogTextBoxBinding(@NonNull CardView rootView, @NonNull EditText note,
      @NonNull TextView save, @NonNull TextView skip, @NonNull TextView title) {
    this.rootView = rootView;
    this.note = note;
    this.save = save;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBoxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup. If save and title were both missing, the break after
    // save leaves id at R.id.save and the error reports save.
    missingId: {
      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogTextBoxBinding((CardView) rootView, note, save, skip, title);
    }
    // Reached only through a break, so id here always names a view that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
