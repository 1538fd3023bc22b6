/*
 * Holds typed references to a done TextView, a search EditText and a RecyclerView from
 * R.layout.dialog_nonveg_selection, under a CardView root. Both inflate overloads inflate the
 * layout and call bind, which can also wrap a view inflated from it elsewhere. bind looks the
 * three children up by ID in order and returns a holder only when all are found; otherwise it
 * throws naming the first missing ID.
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

public final class DialogNonvegSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText search;

  /**
   * Filled from R.id.selection_re.
   */
  @NonNull
  public final RecyclerView selectionRe;

  /**
   * Private; bind creates the holder only after all three lookups return non-null.
   */
  private DialogNonvegSelectionBinding(@NonNull CardView rootView, @NonNull TextView done,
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
  public static DialogNonvegSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNonvegSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_nonveg_selection, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonvegSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if done is found but search is not, id equals R.id.search at the break, and the
    // message names that ID.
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
      // Assigning to RecyclerView means a view of another type with this ID throws
      // ClassCastException here.
      RecyclerView selectionRe = ViewBindings.findChildViewById(rootView, id);
      if (selectionRe == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a CardView.
      return new DialogNonvegSelectionBinding((CardView) rootView, done, search, selectionRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
