/*
 * Binds the custom_input_diary_item layout: a LinearLayout root with two required EditTexts, input
 * and number, and a TextView, title. Inflating always ends in bind, which resolves the three ids
 * in the order input, number, title. bind either returns an instance whose three fields are all
 * non-null or throws with the first id it could not find.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class CustomInputDiaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText number;

  @NonNull
  public final TextView title;

  private CustomInputDiaryItemBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull EditText number, @NonNull TextView title) {
    this.rootView = rootView;
    this.input = input;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputDiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInputDiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the inflated root, not the parent, reaches
    // bind; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_input_diary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputDiaryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup, so after a break it names the view that was missing;
    // with number and title both absent, number is reported.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has passed, so a wrong root type
      // shows up as ClassCastException rather than as a missing id.
      return new CustomInputDiaryItemBinding((LinearLayout) rootView, input, number, title);
    }
    // A failing id is reported by name, not number, for example the title id when only title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
