/*
 * Binds the activity_add_progress layout to typed fields. The layout has a LinearLayout root with
 * an app bar, a toolbar, a list, a save view, a dateLayout container and four EditText fields:
 * date, deviation, unit and weight. inflate builds the tree and passes its root to bind. bind
 * fetches nine children by id and returns a binding only if every one exists; otherwise it throws
 * NullPointerException naming the first missing id. getRoot gives the root for use as content.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAddProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText date;

  /**
   * Its id is dateLayout exactly, so the field name matches the id with no case conversion. It is
   * typed LinearLayout, and any other view class under that id throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final EditText deviation;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText unit;

  @NonNull
  public final EditText weight;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, after every view
   * has been checked.
   */
  private ActivityAddProgressBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull EditText date, @NonNull LinearLayout dateLayout, @NonNull EditText deviation,
      @NonNull RecyclerView re, @NonNull TextView save, @NonNull Toolbar toolbar,
      @NonNull EditText unit, @NonNull EditText weight) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.date = date;
    this.dateLayout = dateLayout;
    this.deviation = deviation;
    this.re = re;
    this.save = save;
    this.toolbar = toolbar;
    this.unit = unit;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the code below adds the root
    // itself, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProgressBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters only for which id is reported. date is checked before dateLayout, so a layout
    // missing both reports date.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.date;
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.deviation;
      EditText deviation = ViewBindings.findChildViewById(rootView, id);
      if (deviation == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unit;
      EditText unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once all nine lookups have succeeded.
      return new ActivityAddProgressBinding((LinearLayout) rootView, appbar, date, dateLayout,
          deviation, re, save, toolbar, unit, weight);
    }
    // Resolves the id of the failed lookup to its resource name, such as package:id/weight, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
