/*
 * Binds the multiple_days_selection_dialog layout, whose root is a CardView holding done and
 * selectAll text views and a RecyclerView under the id selection_re. inflate builds the tree and
 * passes it to bind. bind resolves the three views in that order and either wraps them with the
 * root or throws naming the first one missing.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MultipleDaysSelectionDialogBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, so callers get the card, not a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView selectAll;

  /**
   * Named selectionRe in Java while the resource id is selection_re. bind maps one to the other.
   */
  @NonNull
  public final RecyclerView selectionRe;

  private MultipleDaysSelectionDialogBinding(@NonNull CardView rootView, @NonNull TextView done,
      @NonNull TextView selectAll, @NonNull RecyclerView selectionRe) {
    this.rootView = rootView;
    this.done = done;
    this.selectAll = selectAll;
    this.selectionRe = selectionRe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleDaysSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleDaysSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Nothing is attached until the check below.
    View root = inflater.inflate(R.layout.multiple_days_selection_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleDaysSelectionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // The underscore id is the one searched. A layout without selection_re fails here even if
      // done and selectAll are present.
      id = R.id.selection_re;
      RecyclerView selectionRe = ViewBindings.findChildViewById(rootView, id);
      if (selectionRe == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws.
      return new MultipleDaysSelectionDialogBinding((CardView) rootView, done, selectAll,
          selectionRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
