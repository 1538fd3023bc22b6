/*
 * Binds the sample template layout: a LinearLayout root holding an app bar, a toolbar and two
 * RecyclerViews stored as daysRe and dietRe. inflate builds the tree and passes its root to bind.
 * bind looks up the four ids and either builds the binding through the private constructor or
 * throws with the name of the first id it is missing.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySampleTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * daysRe keeps its id's name unchanged, while dietRe comes from the underscored id diet_re.
   */
  @NonNull
  public final RecyclerView daysRe;

  @NonNull
  public final RecyclerView dietRe;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySampleTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView daysRe, @NonNull RecyclerView dietRe,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.daysRe = daysRe;
    this.dietRe = dietRe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_sample_template, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to that view's id. Example: a layout lacking diet_re
    // passes the appbar and daysRe checks and is reported as missing diet_re.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.daysRe;
      RecyclerView daysRe = ViewBindings.findChildViewById(rootView, id);
      if (daysRe == null) {
        break missingId;
      }

      id = R.id.diet_re;
      RecyclerView dietRe = ViewBindings.findChildViewById(rootView, id);
      if (dietRe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all four views exist, and it requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ActivitySampleTemplateBinding((LinearLayout) rootView, appbar, daysRe, dietRe,
          toolbar);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
