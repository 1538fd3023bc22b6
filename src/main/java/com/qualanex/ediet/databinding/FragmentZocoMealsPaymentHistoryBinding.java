/*
 * Binds the views of the fragment_zoco_meals_payment_history layout, whose root is a
 * CoordinatorLayout, to typed final fields. Both inflate overloads build the view tree and pass it
 * to bind. bind finds four child views by id in a fixed order and constructs the binding only when
 * every one is present; otherwise it throws. The object then keeps the root and its children for
 * its lifetime, and getRoot returns the root for the caller to show or attach.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class FragmentZocoMealsPaymentHistoryBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView re;

  private FragmentZocoMealsPaymentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView basicBtn, @NonNull NestedScrollView bottomSheet,
      @NonNull RelativeLayout noData, @NonNull RecyclerView re) {
    this.rootView = rootView;
    this.basicBtn = basicBtn;
    this.bottomSheet = bottomSheet;
    this.noData = noData;
    this.re = re;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZocoMealsPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZocoMealsPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it. Attaching happens below, and when attachToParent is true it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zoco_meals_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZocoMealsPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break leaves it naming the first view not
    // found. For example, if basicBtn and bottomSheet exist but noData does not, id is
    // R.id.noData.
    missingId: {
      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      return new FragmentZocoMealsPaymentHistoryBinding((CoordinatorLayout) rootView, basicBtn,
          bottomSheet, noData, re);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like :id/noData rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
