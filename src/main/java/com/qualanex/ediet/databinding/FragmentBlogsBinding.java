/*
 * Holds typed references to the fragment_blogs layout: its RelativeLayout root, the RecyclerView
 * blogsRe and the RelativeLayout noData. inflate inflates detached, attaches to the parent by hand
 * when asked, and then calls bind. bind finds both children by id and throws with the missing id's
 * resource name when either one is absent.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class FragmentBlogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView blogsRe;

  @NonNull
  public final RelativeLayout noData;

  private FragmentBlogsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView blogsRe,
      @NonNull RelativeLayout noData) {
    this.rootView = rootView;
    this.blogsRe = blogsRe;
    this.noData = noData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the value returned is the layout's own root and not
    // parent.
    View root = inflater.inflate(R.layout.fragment_blogs, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.blogs_re;
      RecyclerView blogsRe = ViewBindings.findChildViewById(rootView, id);
      if (blogsRe == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast. noData is also a RelativeLayout, but it
      // is a descendant found by id, not the root.
      return new FragmentBlogsBinding((RelativeLayout) rootView, blogsRe, noData);
    }
    // Reached only when one of the two lookups failed; id holds the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
