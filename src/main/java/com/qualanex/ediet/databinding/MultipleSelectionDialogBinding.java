/*
 * Binds the multiple_selection_dialog layout: a CardView root holding a done text view and a
 * RecyclerView under selection_re. inflate builds the tree and passes the root to bind. bind finds
 * done, then selection_re, and throws naming the first missing one. When both are found it builds
 * the binding.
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

public final class MultipleSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView done;

  /**
   * Looked up by selection_re, the same id the search dialogs use.
   */
  @NonNull
  public final RecyclerView selectionRe;

  private MultipleSelectionDialogBinding(@NonNull CardView rootView, @NonNull TextView done,
      @NonNull RecyclerView selectionRe) {
    this.rootView = rootView;
    this.done = done;
    this.selectionRe = selectionRe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the card root itself reaches bind.
    View root = inflater.inflate(R.layout.multiple_selection_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleSelectionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // Example: with done present and selection_re absent, id holds R.id.selection_re at the
      // break, so the message names selection_re.
      id = R.id.selection_re;
      RecyclerView selectionRe = ViewBindings.findChildViewById(rootView, id);
      if (selectionRe == null) {
        break missingId;
      }

      // The root must be a CardView for this cast.
      return new MultipleSelectionDialogBinding((CardView) rootView, done, selectionRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
