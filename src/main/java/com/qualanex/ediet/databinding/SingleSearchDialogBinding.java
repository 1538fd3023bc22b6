/*
 * Binds the single_search_dialog layout: a CardView root, a search EditText and a RecyclerView
 * named selectionRe. Either inflate overload produces the root and passes it to bind. bind
 * resolves search before selection_re and throws a NullPointerException naming the first missing
 * id. No listeners or adapters are attached in this class.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SingleSearchDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView selectionRe;

  private SingleSearchDialogBinding(@NonNull CardView rootView, @NonNull EditText search,
      @NonNull RecyclerView selectionRe) {
    this.rootView = rootView;
    this.search = search;
    this.selectionRe = selectionRe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the CardView root itself, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.single_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after addView, so a failure in bind leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SingleSearchDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The break exits with id set to the lookup that failed, so a missing selection_re reports
    // R.id.selection_re.
    missingId: {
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

      return new SingleSearchDialogBinding((CardView) rootView, search, selectionRe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
