/*
 * Binds the activity_book_service layout, whose CoordinatorLayout root holds eighteen views:
 * editable fields for service name, date, time, type, amount, tax and note, their labels, a
 * checkbox with its surrounding layout, a terms text, a book text, and an app bar with toolbar
 * inside a scrollable bottom sheet. inflate produces the root and passes it to bind, which finds
 * all eighteen ids beneath it. It returns an instance only when every one exists, otherwise it
 * throws naming the first id missing.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBookServiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final EditText amount;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView book;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout checkAgree;

  @NonNull
  public final EditText date;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView labelNotes;

  @NonNull
  public final EditText note;

  @NonNull
  public final EditText serviceName;

  @NonNull
  public final EditText tax;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView terms;

  @NonNull
  public final EditText time;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText type;

  /**
   * Private, and called only at the end of bind, after all eighteen lookups returned views. Each
   * argument lands in its field with the same name, so the public fields are never null.
   */
  private ActivityBookServiceBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox agree,
      @NonNull EditText amount, @NonNull LinearLayout amountLayout, @NonNull AppBarLayout appbar,
      @NonNull TextView book, @NonNull NestedScrollView bottomSheet,
      @NonNull LinearLayout checkAgree, @NonNull EditText date, @NonNull TextView dateLabel,
      @NonNull TextView labelNotes, @NonNull EditText note, @NonNull EditText serviceName,
      @NonNull EditText tax, @NonNull TextView taxLabel, @NonNull TextView terms,
      @NonNull EditText time, @NonNull Toolbar toolbar, @NonNull EditText type) {
    this.rootView = rootView;
    this.agree = agree;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.appbar = appbar;
    this.book = book;
    this.bottomSheet = bottomSheet;
    this.checkAgree = checkAgree;
    this.date = date;
    this.dateLabel = dateLabel;
    this.labelNotes = labelNotes;
    this.note = note;
    this.serviceName = serviceName;
    this.tax = tax;
    this.taxLabel = taxLabel;
    this.terms = terms;
    this.time = time;
    this.toolbar = toolbar;
    this.type = type;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no container layout
    // parameters until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root rather than the parent;
    // that root is what bind searches and what getRoot later returns.
    View root = inflater.inflate(R.layout.activity_book_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Eighteen lookups run in field order, and the first null breaks out with id still set to it.
    // If tax and terms were both missing, id would hold R.id.tax at the break, so only tax is
    // reported and terms is never looked up.
    missingId: {
      id = R.id.agree;
      CheckBox agree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.book;
      TextView book = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (book == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Here R.id.bottom_sheet is cast to NestedScrollView, while the body-composition binding
      // casts the same id to FrameLayout. Each binding searches only its own layout, so the types
      // must match that layout's element.
      NestedScrollView bottomSheet = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.checkAgree;
      // checkAgree is typed as a LinearLayout and agree as a CheckBox, so the layout must keep
      // those element types for these ids or the casts throw.
      LinearLayout checkAgree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.date;
      EditText date = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.labelNotes;
      TextView labelNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.serviceName;
      EditText serviceName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.tax;
      EditText tax = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      id = R.id.taxLabel;
      TextView taxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.time;
      EditText time = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type;
      EditText type = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBookServiceBinding((CoordinatorLayout) rootView, agree, amount,
          amountLayout, appbar, book, bottomSheet, checkAgree, date, dateLabel, labelNotes, note,
          serviceName, tax, taxLabel, terms, time, toolbar, type);
    }
    // Entered only by a break; getResourceName converts the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
