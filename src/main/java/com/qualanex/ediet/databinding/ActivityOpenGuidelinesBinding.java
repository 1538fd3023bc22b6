/*
 * Exposes the activity_open_guidelines layout's WebView htmlWeb, NestedScrollView scrollView and
 * title TextView as typed fields on a holder rooted at a LinearLayout. Callers either inflate,
 * which creates the tree and delegates to bind, or call bind on an existing tree. bind checks the
 * three ids in order and throws a NullPointerException naming the first one not found.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityOpenGuidelinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  private ActivityOpenGuidelinesBinding(@NonNull LinearLayout rootView, @NonNull WebView htmlWeb,
      @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.htmlWeb = htmlWeb;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating against a null parent without attaching, so the root carries no parent
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; addView attaches it
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_open_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenGuidelinesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so if scrollView is missing the message
    // names scrollView and title is never looked up.
    missingId: {
      id = R.id.htmlWeb;
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new ActivityOpenGuidelinesBinding((LinearLayout) rootView, htmlWeb, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
