/*
 * Gives typed access to the five required views of the activity_text_notes layout, which sits
 * under a LinearLayout root. They are an app bar, a toolbar, a WebView, a TextView and a
 * ScrollView. Each inflate overload inflates the layout and passes the root to bind. bind looks up
 * every view in a fixed order and builds the binding only when all five are present. All fields
 * are final and set once in the private constructor, so every instance refers to views from a
 * single tree.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTextNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final WebView htmlNotes;

  /**
   * textNote is a TextView held apart from textNoteLayout, a ScrollView. bind looks them up by
   * separate ids and does not check that one contains the other.
   */
  @NonNull
  public final TextView textNote;

  @NonNull
  public final ScrollView textNoteLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTextNotesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull WebView htmlNotes, @NonNull TextView textNote, @NonNull ScrollView textNoteLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.htmlNotes = htmlNotes;
    this.textNote = textNote;
    this.textNoteLayout = textNoteLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes have no container to resolve against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_notes, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Suppose appbar is found but htmlNotes is absent: id then holds R.id.htmlNotes when the
      // break runs. The exception names htmlNotes, not appbar.
      id = R.id.htmlNotes;
      WebView htmlNotes = ViewBindings.findChildViewById(rootView, id);
      if (htmlNotes == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textNoteLayout;
      ScrollView textNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (textNoteLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all five children
      // were found.
      return new ActivityTextNotesBinding((LinearLayout) rootView, appbar, htmlNotes, textNote,
          textNoteLayout, toolbar);
    }
    // Turns the id left by the first failing lookup into its resource name. Later missing views go
    // unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
