/*
 * Binds the guidelines_list_item layout to typed fields: a LinearLayout root holding two
 * TextViews, an ImageView and a nested LinearLayout. inflate builds the tree and bind resolves the
 * four child ids in turn. bind returns a binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class GuidelinesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  private GuidelinesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView dropDown, @NonNull LinearLayout header, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dropDown = dropDown;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelinesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelinesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is not attached there.
    // attachToParent true adds it right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.guidelines_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelinesListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, with content present and dropDown
    // absent, the message reports the dropDown id.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dropDown;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, the type getRoot returns; any other
      // root type throws ClassCastException here.
      return new GuidelinesListItemBinding((LinearLayout) rootView, content, dropDown, header,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
