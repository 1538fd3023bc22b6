/*
 * Gives typed access to the edit-document screen built from R.layout.activity_edit_document: a
 * toolbar inside an app bar, an action layout, two AppCompatTextView controls, a WebView and an
 * ImageView. inflate creates the tree and passes it to bind. bind looks up seven ids in field-name
 * order and either constructs the binding or throws, naming the first id it could not find. All
 * fields are final and refer into the tree returned by getRoot.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEditDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatTextView addSign;

  @NonNull
  public final AppCompatTextView agree;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final ImageView signature;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the seven views that bind found; none of them can be null by the time this runs.
   */
  private ActivityEditDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppCompatTextView addSign,
      @NonNull AppCompatTextView agree, @NonNull AppBarLayout appbar, @NonNull WebView htmlWeb,
      @NonNull ImageView signature, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.addSign = addSign;
    this.agree = agree;
    this.appbar = appbar;
    this.htmlWeb = htmlWeb;
    this.signature = signature;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the layout's own root, while the
    // parent still supplies layout params. Attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_edit_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order actionLayout, addSign, agree, appbar, htmlWeb, signature, toolbar.
    // The first null breaks out, so if addSign and signature are both missing, only addSign is
    // reported.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.addSign;
      AppCompatTextView addSign = ViewBindings.findChildViewById(rootView, id);
      if (addSign == null) {
        break missingId;
      }

      id = R.id.agree;
      AppCompatTextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.htmlWeb;
      // The lookup is declared as WebView, so a view with this id of a different class fails at
      // this assignment with ClassCastException rather than at the null check.
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.signature;
      ImageView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout for this cast to
      // pass.
      return new ActivityEditDocumentBinding((LinearLayout) rootView, actionLayout, addSign, agree,
          appbar, htmlWeb, signature, toolbar);
    }
    // id holds the id of the failed lookup, and getResourceName expands it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
