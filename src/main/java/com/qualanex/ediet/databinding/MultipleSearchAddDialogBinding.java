/*
 * Binds the multiple_search_add_dialog layout: a CardView root with add and done text views, a
 * search EditText and a RecyclerView under selection_re. inflate builds the tree and passes it to
 * bind, which looks up the four views in that order. The binding is built only if all four exist.
 * Otherwise bind throws a NullPointerException carrying the resource name of the first absent
 * view.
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

public final class MultipleSearchAddDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The one view that sets this binding apart from MultipleSearchDialogBinding. bind looks it up
   * first, so a layout lacking it is reported as missing add before anything else.
   */
  @NonNull
  public final TextView add;

  @NonNull
  public final TextView done;

  /**
   * Must be an EditText in the layout, or the assignment in bind fails.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView selectionRe;

  private MultipleSearchAddDialogBinding(@NonNull CardView rootView, @NonNull TextView add,
      @NonNull TextView done, @NonNull EditText search, @NonNull RecyclerView selectionRe) {
    this.rootView = rootView;
    this.add = add;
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
  public static MultipleSearchAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleSearchAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind always receives the card root.
    View root = inflater.inflate(R.layout.multiple_search_add_dialog, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleSearchAddDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with add and done present but search absent, the break leaves id as R.id.search and
    // the message names search.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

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

      // The root must be a CardView for this cast to succeed.
      return new MultipleSearchAddDialogBinding((CardView) rootView, add, done, search,
          selectionRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
