/*
 * Binds the multiple_search_dialog layout: a CardView root with a done text view, a search
 * EditText and a RecyclerView under selection_re. inflate builds the tree and hands it to bind.
 * bind resolves the three views in order and either returns the binding or throws with the name of
 * the first view it did not find. It matches MultipleSearchAddDialogBinding without the add view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MultipleSearchDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView selectionRe;

  private MultipleSearchDialogBinding(@NonNull CardView rootView, @NonNull TextView done,
      @NonNull EditText search, @NonNull RecyclerView selectionRe) {
    this.rootView = rootView;
    this.done = done;
    this.search = search;
    this.selectionRe = selectionRe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the card's own layout parameters are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. Attachment, if any, is done by hand below.
    View root = inflater.inflate(R.layout.multiple_search_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleSearchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is done, search, selection_re. Only the earliest absent one of these is reported.
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.selection_re;
      RecyclerView selectionRe = ViewBindings.findChildViewById(rootView, id);
      if (selectionRe == null) {
        break missingId;
      }

      return new MultipleSearchDialogBinding((CardView) rootView, done, search, selectionRe);
    }
    // Looks up the resource name for the message. The exception takes the place of any partial
    // result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
