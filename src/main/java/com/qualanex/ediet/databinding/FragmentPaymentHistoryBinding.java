/*
 * Wraps an inflated fragment_payment_history layout, exposing its CoordinatorLayout root and six
 * child views as final fields. Either inflate overload builds the tree and passes it to bind. bind
 * looks up basicBtn through payment_history_rv_id in order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding never holds a null view.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout browsePlans;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout noData;

  /**
   * Only the reference is stored here. Nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView paymentHistoryRvId;

  private FragmentPaymentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView basicBtn, @NonNull NestedScrollView bottomSheet,
      @NonNull LinearLayout browsePlans, @NonNull ImageView close, @NonNull RelativeLayout noData,
      @NonNull RecyclerView paymentHistoryRvId) {
    this.rootView = rootView;
    this.basicBtn = basicBtn;
    this.bottomSheet = bottomSheet;
    this.browsePlans = browsePlans;
    this.close = close;
    this.noData = noData;
    this.paymentHistoryRvId = paymentHistoryRvId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the missing view. For example, with
    // close absent the lookups stop there, and noData and payment_history_rv_id are never
    // searched.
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

      id = R.id.browsePlans;
      LinearLayout browsePlans = ViewBindings.findChildViewById(rootView, id);
      if (browsePlans == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.payment_history_rv_id;
      RecyclerView paymentHistoryRvId = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryRvId == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six lookups succeed.
      return new FragmentPaymentHistoryBinding((CoordinatorLayout) rootView, basicBtn, bottomSheet,
          browsePlans, close, noData, paymentHistoryRvId);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
