/*
 * Inflates or wraps the meal plan details layout and returns a holder whose public fields point at
 * twenty-nine of its child views, plus the LinearLayout root. Both inflate overloads end in bind,
 * which looks up every child by ID. If any child is absent, bind throws a NullPointerException
 * naming it; otherwise it passes all the views to the private constructor. Because that
 * constructor is reached only after every lookup succeeds, each field is set once and is non-null
 * for the life of the object.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root view
 * through getRoot().
 */
public final class ActivityMealPlanDetailsBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; callers reach
   * it only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is final and assigned only in the constructor, so it keeps
   * pointing at the same view object; a fresh view hierarchy needs a new binding from bind.
   */
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final AppCompatTextView buyNow;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout deliveryLay;

  @NonNull
  public final RecyclerView deliveryRe;

  @NonNull
  public final RecyclerView deliverySimpleRe;

  @NonNull
  public final RecyclerView durationRe;

  @NonNull
  public final EditText goal;

  @NonNull
  public final TextView goalLabel;

  @NonNull
  public final LinearLayout goalLayout;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText mealType;

  @NonNull
  public final LinearLayout mealTypeLayout;

  @NonNull
  public final RecyclerView mealTypeRe;

  @NonNull
  public final LinearLayout mealsLay;

  @NonNull
  public final AppCompatTextView ojoLabel;

  @NonNull
  public final AppCompatTextView sampleMenu;

  @NonNull
  public final LinearLayout simpleLayout;

  @NonNull
  public final EditText startDate;

  @NonNull
  public final LinearLayout startDateLay;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView whatsapp;

  /**
   * Private, so bind is the only way to create an instance, and the non-null contract of every
   * field rests on its checks. The argument order must match the call in bind exactly: many
   * parameters share a type (several LinearLayout, RecyclerView, EditText and AppCompatTextView),
   * so a swapped pair would still compile but wire the wrong views.
   */
  private ActivityMealPlanDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView address, @NonNull LinearLayout addressLay,
      @NonNull AppCompatTextView amount, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView backButton, @NonNull NestedScrollView bottomSheet,
      @NonNull LinearLayout buyLayout, @NonNull AppCompatTextView buyNow,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout deliveryLay,
      @NonNull RecyclerView deliveryRe, @NonNull RecyclerView deliverySimpleRe,
      @NonNull RecyclerView durationRe, @NonNull EditText goal, @NonNull TextView goalLabel,
      @NonNull LinearLayout goalLayout, @NonNull WebView htmlWeb, @NonNull ImageView image,
      @NonNull EditText mealType, @NonNull LinearLayout mealTypeLayout,
      @NonNull RecyclerView mealTypeRe, @NonNull LinearLayout mealsLay,
      @NonNull AppCompatTextView ojoLabel, @NonNull AppCompatTextView sampleMenu,
      @NonNull LinearLayout simpleLayout, @NonNull EditText startDate,
      @NonNull LinearLayout startDateLay, @NonNull TextView title,
      @NonNull AppCompatImageView whatsapp) {
    this.rootView = rootView;
    this.address = address;
    this.addressLay = addressLay;
    this.amount = amount;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bottomSheet = bottomSheet;
    this.buyLayout = buyLayout;
    this.buyNow = buyNow;
    this.collapsingToolbar = collapsingToolbar;
    this.deliveryLay = deliveryLay;
    this.deliveryRe = deliveryRe;
    this.deliverySimpleRe = deliverySimpleRe;
    this.durationRe = durationRe;
    this.goal = goal;
    this.goalLabel = goalLabel;
    this.goalLayout = goalLayout;
    this.htmlWeb = htmlWeb;
    this.image = image;
    this.mealType = mealType;
    this.mealTypeLayout = mealTypeLayout;
    this.mealTypeRe = mealTypeRe;
    this.mealsLay = mealsLay;
    this.ojoLabel = ojoLabel;
    this.sampleMenu = sampleMenu;
    this.simpleLayout = simpleLayout;
    this.startDate = startDate;
    this.startDateLay = startDateLay;
    this.title = title;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_ attributes on the layout's root element and
   * attaches nothing, so the caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityMealPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityMealPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the parent supply LayoutParams for the root element. Passing false makes
    // inflate return the inflated root itself rather than the parent, which bind needs because it
    // casts that view to LinearLayout and searches beneath it.
    View root = inflater.inflate(R.layout.activity_meal_plan_details, parent, false);
    if (attachToParent) {
      // Attaching here, rather than through inflate's own flag, keeps root pointing at the
      // layout's root view instead of at parent.
      parent.addView(root);
    }
    // If a required view is missing, bind throws after root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere; rootView must be a LinearLayout, or the cast at the
   * end throws ClassCastException, and only after every lookup has passed.
   */
  @NonNull
  public static ActivityMealPlanDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out to the code after this block, with id still holding the ID
    // just checked; reaching the return inside means none failed. For example, if the thirteen
    // views checked before goal are present but goal is absent, id equals R.id.goal at the break,
    // so the message names goal even if title and whatsapp are also absent.
    missingId: {
      // The order of these checks decides which ID is reported when several are absent.
      id = R.id.address;
      // The result is cast to the declared type on assignment, so a view that has the right ID but
      // a different class fails here with ClassCastException rather than taking the missing-view
      // path.
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLay;
      LinearLayout addressLay = ViewBindings.findChildViewById(rootView, id);
      if (addressLay == null) {
        break missingId;
      }

      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buyLayout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.buyNow;
      AppCompatTextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.deliveryLay;
      LinearLayout deliveryLay = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLay == null) {
        break missingId;
      }

      id = R.id.deliveryRe;
      RecyclerView deliveryRe = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRe == null) {
        break missingId;
      }

      id = R.id.deliverySimpleRe;
      RecyclerView deliverySimpleRe = ViewBindings.findChildViewById(rootView, id);
      if (deliverySimpleRe == null) {
        break missingId;
      }

      id = R.id.durationRe;
      RecyclerView durationRe = ViewBindings.findChildViewById(rootView, id);
      if (durationRe == null) {
        break missingId;
      }

      id = R.id.goal;
      EditText goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goalLabel;
      TextView goalLabel = ViewBindings.findChildViewById(rootView, id);
      if (goalLabel == null) {
        break missingId;
      }

      id = R.id.goalLayout;
      LinearLayout goalLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalLayout == null) {
        break missingId;
      }

      id = R.id.htmlWeb;
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mealType;
      EditText mealType = ViewBindings.findChildViewById(rootView, id);
      if (mealType == null) {
        break missingId;
      }

      id = R.id.mealTypeLayout;
      LinearLayout mealTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeLayout == null) {
        break missingId;
      }

      id = R.id.mealTypeRe;
      RecyclerView mealTypeRe = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeRe == null) {
        break missingId;
      }

      id = R.id.mealsLay;
      LinearLayout mealsLay = ViewBindings.findChildViewById(rootView, id);
      if (mealsLay == null) {
        break missingId;
      }

      id = R.id.ojoLabel;
      AppCompatTextView ojoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ojoLabel == null) {
        break missingId;
      }

      id = R.id.sampleMenu;
      AppCompatTextView sampleMenu = ViewBindings.findChildViewById(rootView, id);
      if (sampleMenu == null) {
        break missingId;
      }

      id = R.id.simpleLayout;
      LinearLayout simpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleLayout == null) {
        break missingId;
      }

      id = R.id.startDate;
      EditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateLay;
      LinearLayout startDateLay = ViewBindings.findChildViewById(rootView, id);
      if (startDateLay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      AppCompatImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The casts and the argument order here must match the constructor; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ActivityMealPlanDetailsBinding((LinearLayout) rootView, address, addressLay,
          amount, appBarLayout, backButton, bottomSheet, buyLayout, buyNow, collapsingToolbar,
          deliveryLay, deliveryRe, deliverySimpleRe, durationRe, goal, goalLabel, goalLayout,
          htmlWeb, image, mealType, mealTypeLayout, mealTypeRe, mealsLay, ojoLabel, sampleMenu,
          simpleLayout, startDate, startDateLay, title, whatsapp);
    }
    // Turns the numeric ID left by the failed check into its readable resource name, in the form
    // package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means any binding that exists has all of its views,
    // and a layout mismatch surfaces at inflate or bind time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
