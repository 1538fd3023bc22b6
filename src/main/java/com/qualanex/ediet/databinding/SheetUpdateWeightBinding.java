/*
 * Holds typed references to the views of the sheet_update_weight layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, which both
 * end in bind, or call bind directly on a root that was inflated elsewhere. bind looks up seven
 * child views by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The private constructor is reached only after every lookup succeeds, so a returned
 * binding has all of its public fields set.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetUpdateWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText selectWeightUnit;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout waterLayout;

  private SheetUpdateWeightBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull TextView desc, @NonNull TextView done, @NonNull EditText editText,
      @NonNull EditText selectWeightUnit, @NonNull TextView title,
      @NonNull LinearLayout waterLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.desc = desc;
    this.done = done;
    this.editText = editText;
    this.selectWeightUnit = selectWeightUnit;
    this.title = title;
    this.waterLayout = waterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUpdateWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUpdateWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, because
    // LayoutInflater would otherwise return parent instead of the layout root and bind would
    // search the wrong tree. The parent still supplies layout params, and attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.sheet_update_weight, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetUpdateWeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks past the return to the error code, with id still holding the id
    // just tried. For example, if banner and desc are found but done is not, id equals R.id.done
    // when the break fires.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.water_layout;
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new SheetUpdateWeightBinding((LinearLayout) rootView, banner, desc, done, editText,
          selectWeightUnit, title, waterLayout);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
