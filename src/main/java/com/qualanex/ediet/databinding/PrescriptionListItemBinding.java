// View binding for res/layout/prescription_list_item.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Binding with a LinearLayout root and two required TextView children, exposing the root again as
 * layoutBack.
 */
public final class PrescriptionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * layoutBack is the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final TextView name;

  private PrescriptionListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout layoutBack, @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.layoutBack = layoutBack;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attach false, so the root has no parent layout params.
   */
  @NonNull
  public static PrescriptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the addView below attaches when asked and requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.prescription_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrescriptionListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing child.
    int id;
    missingId: {
      // date is looked up first: if it is missing, the error names date even when the root is not
      // a LinearLayout.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // layoutBack comes from a cast, because findChildViewById searches only below the root; a
      // root with date but of another type throws ClassCastException here.
      LinearLayout layoutBack = (LinearLayout) rootView;

      // With date found and name missing, id is left at name and the message reports name.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is passed both as the root and as layoutBack.
      return new PrescriptionListItemBinding((LinearLayout) rootView, date, layoutBack, name);
    }
    // getResourceName turns the id into a readable resource name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
