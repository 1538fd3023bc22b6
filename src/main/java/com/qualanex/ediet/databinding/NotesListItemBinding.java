// View binding for res/layout/notes_list_item.xml, written from its callers.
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
 * Binds a LinearLayout root and three required children; the private constructor is reached only
 * after bind has found all of them.
 */
public final class NotesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * back is a child LinearLayout found by id, separate from the root, because the lookup never
   * returns the root itself.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  private NotesListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView date, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment; the caller must attach the returned root.
   */
  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches afterwards when asked; a null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name the missing view.
    int id;
    // Lookups go back, date, title; the first miss breaks here, so with back found but date
    // missing the message names date and title is never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById looks through the children of rootView and their descendants, never the
      // root itself; the result is cast to LinearLayout on assignment.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all three lookups succeed.
      return new NotesListItemBinding((LinearLayout) rootView, back, date, title);
    }
    // Resolves the int id to its resource name so the thrown NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
