/*
 * Gives typed access to the activity_notes_list screen: an app bar with toolbar, title and tabs, a
 * search field, two RecyclerViews (re and mealNotes), layouts for general and meal notes, two
 * no-data panels and two loading layouts. inflate creates the tree from the layout and forwards it
 * to bind. bind resolves fifteen ids one after another and only then calls the private
 * constructor, so a built instance has every field set. If any lookup returns null, bind stops at
 * that point and throws a NullPointerException naming the missing id, and the views found earlier
 * are dropped.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNotesListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view bind received, not a child of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final TextView basicText;

  @NonNull
  public final LinearLayout generalNotesLay;

  @NonNull
  public final RecyclerView mealNotes;

  @NonNull
  public final RelativeLayout mealNotesLay;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout noData1;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every view was found. Several parameters share
   * a type: three RelativeLayouts, two RecyclerViews, three TextViews and three LinearLayouts
   * besides the root. Because of that, a swapped argument in the bind call would still compile, so
   * the order here and there must stay aligned.
   */
  private ActivityNotesListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView basicBtn, @NonNull TextView basicText,
      @NonNull LinearLayout generalNotesLay, @NonNull RecyclerView mealNotes,
      @NonNull RelativeLayout mealNotesLay, @NonNull RelativeLayout noData,
      @NonNull RelativeLayout noData1, @NonNull LinearLayout pageLoading, @NonNull RecyclerView re,
      @NonNull EditText search, @NonNull LinearLayout searchLoading, @NonNull TabLayout tabLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.basicBtn = basicBtn;
    this.basicText = basicText;
    this.generalNotesLay = generalNotesLay;
    this.mealNotes = mealNotes;
    this.mealNotesLay = mealNotesLay;
    this.noData = noData;
    this.noData1 = noData1;
    this.pageLoading = pageLoading;
    this.re = re;
    this.search = search;
    this.searchLoading = searchLoading;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params but returns the
    // layout root itself, which bind requires; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_notes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's id,
    // so a layout missing both search and toolbar reports only search.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.basicText;
      TextView basicText = ViewBindings.findChildViewById(rootView, id);
      if (basicText == null) {
        break missingId;
      }

      id = R.id.generalNotesLay;
      LinearLayout generalNotesLay = ViewBindings.findChildViewById(rootView, id);
      if (generalNotesLay == null) {
        break missingId;
      }

      id = R.id.mealNotes;
      RecyclerView mealNotes = ViewBindings.findChildViewById(rootView, id);
      if (mealNotes == null) {
        break missingId;
      }

      id = R.id.mealNotesLay;
      RelativeLayout mealNotesLay = ViewBindings.findChildViewById(rootView, id);
      if (mealNotesLay == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noData1;
      RelativeLayout noData1 = ViewBindings.findChildViewById(rootView, id);
      if (noData1 == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      LinearLayout pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLoading;
      LinearLayout searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityNotesListBinding((LinearLayout) rootView, appbar, basicBtn, basicText,
          generalNotesLay, mealNotes, mealNotesLay, noData, noData1, pageLoading, re, search,
          searchLoading, tabLayout, title, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
