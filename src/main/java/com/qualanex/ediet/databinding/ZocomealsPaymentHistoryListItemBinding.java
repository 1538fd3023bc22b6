/*
 * Inflates or wraps the zocomeals_payment_history_list_item layout and exposes typed references to
 * eleven child views plus its LinearLayout root. The inflate overloads both go through bind, which
 * looks each child up in a fixed order and throws with the name of the first id it cannot find.
 * The constructor is private, so every instance has all fields set to non-null views that never
 * change.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ZocomealsPaymentHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView goal;

  @NonNull
  public final LinearLayout goalLay;

  @NonNull
  public final TextView logs;

  @NonNull
  public final TextView noOfMeals;

  @NonNull
  public final TextView packageAmountId;

  @NonNull
  public final TextView packageNameId;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final AppCompatTextView status;

  /**
   * Typed as plain View, so the lookup accepts any kind of view carrying this id.
   */
  @NonNull
  public final View view;

  private ZocomealsPaymentHistoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView details, @NonNull TextView endDate, @NonNull TextView goal,
      @NonNull LinearLayout goalLay, @NonNull TextView logs, @NonNull TextView noOfMeals,
      @NonNull TextView packageAmountId, @NonNull TextView packageNameId,
      @NonNull TextView startDate, @NonNull AppCompatTextView status, @NonNull View view) {
    this.rootView = rootView;
    this.details = details;
    this.endDate = endDate;
    this.goal = goal;
    this.goalLay = goalLay;
    this.logs = logs;
    this.noOfMeals = noOfMeals;
    this.packageAmountId = packageAmountId;
    this.packageNameId = packageNameId;
    this.startDate = startDate;
    this.status = status;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZocomealsPaymentHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZocomealsPaymentHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed to the inflater makes it return the item root itself, which bind needs,
    // while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.zocomeals_payment_history_list_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id below must be present among rootView's descendants; the first absent one ends the
   * search.
   */
  @NonNull
  public static ZocomealsPaymentHistoryListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Leaving this block by break jumps to the throw; only the full sequence of successful lookups
    // reaches the return.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goalLay;
      LinearLayout goalLay = ViewBindings.findChildViewById(rootView, id);
      if (goalLay == null) {
        break missingId;
      }

      id = R.id.logs;
      TextView logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.noOfMeals;
      TextView noOfMeals = ViewBindings.findChildViewById(rootView, id);
      if (noOfMeals == null) {
        break missingId;
      }

      // The resource names use an underscore, packageAmount_id and packageName_id, while the
      // fields are packageAmountId and packageNameId.
      id = R.id.packageAmount_id;
      TextView packageAmountId = ViewBindings.findChildViewById(rootView, id);
      if (packageAmountId == null) {
        break missingId;
      }

      id = R.id.packageName_id;
      TextView packageNameId = ViewBindings.findChildViewById(rootView, id);
      if (packageNameId == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // If every earlier view exists but this one does not, id equals R.id.view and the exception
      // names it.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the item root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZocomealsPaymentHistoryListItemBinding((LinearLayout) rootView, details, endDate,
          goal, goalLay, logs, noOfMeals, packageAmountId, packageNameId, startDate, status, view);
    }
    // Converts the last assigned id to its package:type/entry name so the error shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
