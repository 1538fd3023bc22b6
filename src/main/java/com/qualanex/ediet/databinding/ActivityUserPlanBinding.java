/*
 * Binds the activity_user_plan layout. Its LinearLayout root holds an app bar, a toolbar and two
 * CardViews, held in exerciseCard and planCard. The inflate overloads differ only in whether a
 * parent is supplied and whether the root is added to it; both hand the root to bind. bind looks
 * up the four ids in order and throws on the first absent one, naming it.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityUserPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * exerciseCard and planCard share the CardView type. Only their distinct ids, checked in that
   * order in bind, keep the two apart.
   */
  @NonNull
  public final CardView exerciseCard;

  @NonNull
  public final CardView planCard;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUserPlanBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CardView exerciseCard, @NonNull CardView planCard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.exerciseCard = exerciseCard;
    this.planCard = planCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets a detached root and must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is always the inflated layout. Returning
    // parent here would break the cast in bind.
    View root = inflater.inflate(R.layout.activity_user_plan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.exerciseCard;
      CardView exerciseCard = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCard == null) {
        break missingId;
      }

      // If exerciseCard resolved and planCard did not, id here is R.id.planCard, and the thrown
      // message names planCard.
      id = R.id.planCard;
      CardView planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the supplied tree is not a LinearLayout.
      return new ActivityUserPlanBinding((LinearLayout) rootView, appbar, exerciseCard, planCard,
          toolbar);
    }
    // Only reached after a break, so id is the first missing id in the order appbar, exerciseCard,
    // planCard, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
