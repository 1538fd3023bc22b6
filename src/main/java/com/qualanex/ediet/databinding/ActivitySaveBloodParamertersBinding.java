/*
 * Binds the blood-parameter save layout: a LinearLayout root holding an app bar, a toolbar, an
 * EditText date inside or beside a LinearLayout dateLayout, a RecyclerView re and a TextView save.
 * inflate builds the tree and calls bind. bind checks the six ids in order and either passes them
 * to the private constructor or throws with the name of the first id it is missing.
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

public final class ActivitySaveBloodParamertersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final RecyclerView re;

  /**
   * save is typed TextView, not Button, so code reading this field gets only TextView methods
   * unless it casts.
   */
  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySaveBloodParamertersBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EditText date, @NonNull LinearLayout dateLayout,
      @NonNull RecyclerView re, @NonNull TextView save, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.date = date;
    this.dateLayout = dateLayout;
    this.re = re;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBloodParamertersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBloodParamertersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind; the optional
    // parent only provides layout params at this point.
    View root = inflater.inflate(R.layout.activity_save_blood_paramerters, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the view already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBloodParamertersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup exits this block. Example: if date exists but dateLayout does not, id
    // is left as R.id.dateLayout and the message reports that name, even when later views are also
    // absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.date;
      // A view with id date that is not an EditText fails at this assignment with
      // ClassCastException rather than being reported as missing.
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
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

      // The cast needs a LinearLayout root and runs only after all six lookups succeed.
      return new ActivitySaveBloodParamertersBinding((LinearLayout) rootView, appbar, date,
          dateLayout, re, save, toolbar);
    }
    // Reached only through a break, so id holds the failed lookup's id and getResourceName gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
