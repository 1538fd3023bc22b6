/*
 * Wraps the dietitian_selection layout as a CardView root holding one RecyclerView, selectionRe.
 * inflate creates and optionally attaches the tree, then bind resolves that single child and
 * either returns the binding or throws naming selection_re.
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

public final class DietitianSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the child that bind looks up under R.id.selection_re.
   */
  @NonNull
  public final RecyclerView selectionRe;

  private DietitianSelectionBinding(@NonNull CardView rootView,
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
  public static DietitianSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DietitianSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dietitian_selection, parent, false);
    // addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DietitianSelectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // With a single lookup, the only id that can be reported is R.id.selection_re, since id is set
    // just before the one break.
    missingId: {
      id = R.id.selection_re;
      RecyclerView selectionRe = ViewBindings.findChildViewById(rootView, id);
      if (selectionRe == null) {
        break missingId;
      }

      return new DietitianSelectionBinding((CardView) rootView, selectionRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
