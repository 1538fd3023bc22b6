// View binding for res/layout/sheet_chat_selection.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Binds a two-view sheet, the noData LinearLayout and the RecyclerView re, under a LinearLayout
 * root.
 */
public final class SheetChatSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RecyclerView re;

  /**
   * Called only from bind, after both children have been found.
   */
  private SheetChatSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noData,
      @NonNull RecyclerView re) {
    this.rootView = rootView;
    this.noData = noData;
    this.re = re;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetChatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true the caller must pass a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.sheet_chat_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChatSelectionBinding bind(@NonNull View rootView) {
    int id;
    // noData is checked before re, so if both are missing the error names noData.
    missingId: {
      id = R.id.noData;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new SheetChatSelectionBinding((LinearLayout) rootView, noData, re);
    }
    // id still holds whichever lookup failed, so getResourceName turns it into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
