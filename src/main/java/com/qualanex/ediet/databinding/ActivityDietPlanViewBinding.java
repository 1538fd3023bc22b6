/*
 * Binds the eighteen named children of the activity_diet_plan_view layout, whose root is a
 * CoordinatorLayout, to public fields of matching types. The inflate overloads inflate the layout,
 * attach it only when asked, and hand the root to bind; bind can also be called on a root inflated
 * elsewhere. bind looks the children up one by one and constructs the binding only when all
 * eighteen are found. Otherwise it throws an exception naming the first missing ID, so every field
 * is non-null on any binding that exists.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.qualanex.ediet.customviews.HorizontalCalendarView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDietPlanViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout rather
   * than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final LinearLayout deliverAddresses;

  @NonNull
  public final RecyclerView deliveryRe;

  @NonNull
  public final LinearLayout dietInsights;

  @NonNull
  public final RecyclerView dietMainRe;

  @NonNull
  public final TextView exercise;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView notes;

  @NonNull
  public final CardView reportBanner;

  @NonNull
  public final TextView shoppingList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView totalCal;

  @NonNull
  public final TextView view;

  /**
   * Private so that instances come only from bind. The parameter order follows the field
   * declarations and must stay in step with the constructor call at the end of bind.
   */
  private ActivityDietPlanViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppBarLayout appbar, @NonNull TextView basicBtn,
      @NonNull NestedScrollView bottomSheet, @NonNull HorizontalCalendarView calendarView,
      @NonNull LinearLayout deliverAddresses, @NonNull RecyclerView deliveryRe,
      @NonNull LinearLayout dietInsights, @NonNull RecyclerView dietMainRe,
      @NonNull TextView exercise, @NonNull RelativeLayout noData, @NonNull TextView notes,
      @NonNull CardView reportBanner, @NonNull TextView shoppingList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull TextView totalCal, @NonNull TextView view) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appbar = appbar;
    this.basicBtn = basicBtn;
    this.bottomSheet = bottomSheet;
    this.calendarView = calendarView;
    this.deliverAddresses = deliverAddresses;
    this.deliveryRe = deliveryRe;
    this.dietInsights = dietInsights;
    this.dietMainRe = dietMainRe;
    this.exercise = exercise;
    this.noData = noData;
    this.notes = notes;
    this.reportBanner = reportBanner;
    this.shoppingList = shoppingList;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.totalCal = totalCal;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietPlanViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the top-level layout_* attributes of the root CoordinatorLayout have no
    // container to apply to, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietPlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching, when requested, happens in the next step, and that step needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_diet_plan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietPlanViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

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

      // Layout IDs written in snake_case map to camelCase fields: bottom_sheet to bottomSheet,
      // delivery_re to deliveryRe, diet_main_re to dietMainRe, report_banner to reportBanner and
      // toolbar_text to toolbarText. Renaming one of these IDs in the layout breaks its R.id
      // reference here.
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.calendarView;
      HorizontalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.deliverAddresses;
      LinearLayout deliverAddresses = ViewBindings.findChildViewById(rootView, id);
      if (deliverAddresses == null) {
        break missingId;
      }

      id = R.id.delivery_re;
      RecyclerView deliveryRe = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRe == null) {
        break missingId;
      }

      id = R.id.dietInsights;
      LinearLayout dietInsights = ViewBindings.findChildViewById(rootView, id);
      if (dietInsights == null) {
        break missingId;
      }

      id = R.id.diet_main_re;
      RecyclerView dietMainRe = ViewBindings.findChildViewById(rootView, id);
      if (dietMainRe == null) {
        break missingId;
      }

      id = R.id.exercise;
      TextView exercise = ViewBindings.findChildViewById(rootView, id);
      if (exercise == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.report_banner;
      CardView reportBanner = ViewBindings.findChildViewById(rootView, id);
      if (reportBanner == null) {
        break missingId;
      }

      id = R.id.shoppingList;
      TextView shoppingList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.totalCal;
      TextView totalCal = ViewBindings.findChildViewById(rootView, id);
      if (totalCal == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById returns the found view cast to the requested type. If the layout gives
      // this ID to something that is not a TextView, the assignment throws a ClassCastException
      // instead of reaching the missing-view message below.
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root's cast to CoordinatorLayout is checked only here, after all eighteen lookups
      // succeed. A root of another type therefore passes every lookup and then fails with a
      // ClassCastException.
      return new ActivityDietPlanViewBinding((CoordinatorLayout) rootView, actionLayout, appbar,
          basicBtn, bottomSheet, calendarView, deliverAddresses, deliveryRe, dietInsights,
          dietMainRe, exercise, noData, notes, reportBanner, shoppingList, toolbar, toolbarText,
          totalCal, view);
    }
    // id still holds the last ID tried, which is the one that failed. If the first seventeen views
    // exist and view is absent, id is R.id.view and the exception message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
