/*
 * Binds a user selection dialog layout whose root is a CardView holding one RecyclerView. The
 * inflate overloads hand the new view to bind, which finds the RecyclerView by its ID or throws
 * naming that ID.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class UserSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up in bind under R.id.selection_re.
   */
  @NonNull
  public final RecyclerView selectionRe;

  private UserSelectionDialogBinding(@NonNull CardView rootView,
      @NonNull RecyclerView selectionRe) {
    this.rootView = rootView;
    this.selectionRe = selectionRe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_selection_dialog, parent, false);
    // Only this branch touches parent, so a null parent is fine unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSelectionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.selection_re;
      RecyclerView selectionRe = ViewBindings.findChildViewById(rootView, id);
      if (selectionRe == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other class throws
      // ClassCastException.
      return new UserSelectionDialogBinding((CardView) rootView, selectionRe);
    }
    // Only R.id.selection_re can reach here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
