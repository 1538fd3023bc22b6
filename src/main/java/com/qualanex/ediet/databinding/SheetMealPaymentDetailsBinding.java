/*
 * Wraps the sheet_meal_payment_details layout, exposing twenty-one child views under a
 * RelativeLayout root as final fields. Both inflate overloads inflate the layout without attaching
 * it and pass its root to bind, the only code that calls the private constructor. bind looks up
 * each ID in alphabetical order by resource name, stops at the first one that is absent and throws
 * a NullPointerException naming it; it builds the binding only when all lookups succeed. A view
 * found under a correct ID but of a different class fails with ClassCastException instead, so the
 * XML and these field types must agree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetMealPaymentDetailsBinding implements ViewBinding {
  /**
   * The layout root, held privately and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * amountLayout and the other fields ending in Layout or Lay are typed LinearLayout, so only
   * LinearLayout methods are reachable through them without a cast.
   */
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout daysLeftLay;

  @NonNull
  public final TextView delivery;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout extrasLayout;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView joinCall;

  /**
   * Bound from the resource ID meals_re. This is the only field in the class whose name differs
   * from its ID.
   */
  @NonNull
  public final RecyclerView mealsRe;

  @NonNull
  public final TextView missed;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noOfMeals;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView remainingDays;

  @NonNull
  public final TextView reschedule;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView totalMeals;

  @NonNull
  public final LinearLayout typeLayout;

  private SheetMealPaymentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout amountLayout, @NonNull ImageView close,
      @NonNull LinearLayout daysLeftLay, @NonNull TextView delivery, @NonNull TextView duration,
      @NonNull TextView endDate, @NonNull LinearLayout extrasLayout, @NonNull TextView goal,
      @NonNull TextView joinCall, @NonNull RecyclerView mealsRe, @NonNull TextView missed,
      @NonNull TextView name, @NonNull TextView noOfMeals, @NonNull LinearLayout notesLayout,
      @NonNull TextView remainingDays, @NonNull TextView reschedule, @NonNull TextView startDate,
      @NonNull TextView status, @NonNull TextView totalMeals, @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.close = close;
    this.daysLeftLay = daysLeftLay;
    this.delivery = delivery;
    this.duration = duration;
    this.endDate = endDate;
    this.extrasLayout = extrasLayout;
    this.goal = goal;
    this.joinCall = joinCall;
    this.mealsRe = mealsRe;
    this.missed = missed;
    this.name = name;
    this.noOfMeals = noOfMeals;
    this.notesLayout = notesLayout;
    this.remainingDays = remainingDays;
    this.reschedule = reschedule;
    this.startDate = startDate;
    this.status = status;
    this.totalMeals = totalMeals;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMealPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not resolved, and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMealPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return parent and bind would
    // search the wrong view. When attachToParent is true, parent must be non-null because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.sheet_meal_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMealPaymentDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its ID.
    int id;
    // id is assigned before each lookup and declared outside this block, so after a break it holds
    // exactly the ID that failed.
    missingId: {
      id = R.id.amount;
      // Each lookup's target type comes from the variable it is assigned to, so a mismatched view
      // class throws ClassCastException here instead of reaching the break.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.daysLeftLay;
      LinearLayout daysLeftLay = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftLay == null) {
        break missingId;
      }

      id = R.id.delivery;
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.extrasLayout;
      LinearLayout extrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasLayout == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.joinCall;
      TextView joinCall = ViewBindings.findChildViewById(rootView, id);
      if (joinCall == null) {
        break missingId;
      }

      // Uses the resource name meals_re, so it sorts between joinCall and missed. A layout missing
      // both meals_re and missed is reported as meals_re.
      id = R.id.meals_re;
      RecyclerView mealsRe = ViewBindings.findChildViewById(rootView, id);
      if (mealsRe == null) {
        break missingId;
      }

      id = R.id.missed;
      TextView missed = ViewBindings.findChildViewById(rootView, id);
      if (missed == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noOfMeals;
      TextView noOfMeals = ViewBindings.findChildViewById(rootView, id);
      if (noOfMeals == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.remainingDays;
      TextView remainingDays = ViewBindings.findChildViewById(rootView, id);
      if (remainingDays == null) {
        break missingId;
      }

      id = R.id.reschedule;
      TextView reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.totalMeals;
      TextView totalMeals = ViewBindings.findChildViewById(rootView, id);
      if (totalMeals == null) {
        break missingId;
      }

      // This is the last lookup, so typeLayout is named only when every other view is present.
      id = R.id.typeLayout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // All twenty-one views exist here. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new SheetMealPaymentDetailsBinding((RelativeLayout) rootView, amount, amountLayout,
          close, daysLeftLay, delivery, duration, endDate, extrasLayout, goal, joinCall, mealsRe,
          missed, name, noOfMeals, notesLayout, remainingDays, reschedule, startDate, status,
          totalMeals, typeLayout);
    }
    // getResourceName returns the package:type/entry form, so a missing goal view gives a message
    // ending in id/goal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
