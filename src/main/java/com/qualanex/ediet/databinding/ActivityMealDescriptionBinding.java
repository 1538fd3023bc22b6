/*
 * Holds typed references to the seventeen child views of the activity_meal_description layout
 * under a CoordinatorLayout root. Among them are an app bar with a collapsing toolbar, ImageViews,
 * a TableLayout, a RecyclerView and many AppCompatTextViews. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by id in turn and, only when all are found,
 * calls the private constructor with them in one long argument list. The public fields are final,
 * so a binding reflects one view tree for its whole life.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityMealDescriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatTextView carbsTxt;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TableLayout contentLayout;

  @NonNull
  public final AppCompatTextView fatTxt;

  @NonNull
  public final AppCompatTextView fiberTxt;

  @NonNull
  public final AppCompatTextView foodCal;

  @NonNull
  public final AppCompatTextView foodType;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView leastAlkaline;

  @NonNull
  public final AppCompatTextView mealName;

  @NonNull
  public final AppCompatTextView protienTxt;

  @NonNull
  public final LinearLayout relatedMealsLayout;

  @NonNull
  public final RecyclerView relatedMealsRe;

  @NonNull
  public final AppCompatImageView typeIcon;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind. Adding a view
   * means keeping all three in step, because several neighbouring parameters share the type
   * AppCompatTextView and a swap would still compile.
   */
  private ActivityMealDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back, @NonNull AppCompatTextView body,
      @NonNull AppCompatTextView carbsTxt, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TableLayout contentLayout, @NonNull AppCompatTextView fatTxt,
      @NonNull AppCompatTextView fiberTxt, @NonNull AppCompatTextView foodCal,
      @NonNull AppCompatTextView foodType, @NonNull ImageView image,
      @NonNull AppCompatTextView leastAlkaline, @NonNull AppCompatTextView mealName,
      @NonNull AppCompatTextView protienTxt, @NonNull LinearLayout relatedMealsLayout,
      @NonNull RecyclerView relatedMealsRe, @NonNull AppCompatImageView typeIcon) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.body = body;
    this.carbsTxt = carbsTxt;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.fatTxt = fatTxt;
    this.fiberTxt = fiberTxt;
    this.foodCal = foodCal;
    this.foodType = foodType;
    this.image = image;
    this.leastAlkaline = leastAlkaline;
    this.mealName = mealName;
    this.protienTxt = protienTxt;
    this.relatedMealsLayout = relatedMealsLayout;
    this.relatedMealsRe = relatedMealsRe;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that root is the layout's CoordinatorLayout rather than
    // parent. With true, LayoutInflater would return parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_meal_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent id decides the error. With back present and
      // body missing, id ends at body and the message names body, even if later views are missing
      // too.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.carbsTxt;
      AppCompatTextView carbsTxt = ViewBindings.findChildViewById(rootView, id);
      if (carbsTxt == null) {
        break missingId;
      }

      // Each lookup searches every subtree under the root, so collapsing_toolbar is found whether
      // or not it sits inside the app bar.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      TableLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fatTxt;
      AppCompatTextView fatTxt = ViewBindings.findChildViewById(rootView, id);
      if (fatTxt == null) {
        break missingId;
      }

      id = R.id.fiberTxt;
      AppCompatTextView fiberTxt = ViewBindings.findChildViewById(rootView, id);
      if (fiberTxt == null) {
        break missingId;
      }

      id = R.id.foodCal;
      AppCompatTextView foodCal = ViewBindings.findChildViewById(rootView, id);
      if (foodCal == null) {
        break missingId;
      }

      id = R.id.foodType;
      AppCompatTextView foodType = ViewBindings.findChildViewById(rootView, id);
      if (foodType == null) {
        break missingId;
      }

      // The image id name also appears in other bindings, but each binding searches only under its
      // own root, so the lookups do not interfere.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.least_alkaline;
      AppCompatTextView leastAlkaline = ViewBindings.findChildViewById(rootView, id);
      if (leastAlkaline == null) {
        break missingId;
      }

      id = R.id.mealName;
      AppCompatTextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      id = R.id.protienTxt;
      AppCompatTextView protienTxt = ViewBindings.findChildViewById(rootView, id);
      if (protienTxt == null) {
        break missingId;
      }

      id = R.id.relatedMealsLayout;
      LinearLayout relatedMealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedMealsLayout == null) {
        break missingId;
      }

      id = R.id.relatedMealsRe;
      RecyclerView relatedMealsRe = ViewBindings.findChildViewById(rootView, id);
      if (relatedMealsRe == null) {
        break missingId;
      }

      // type_icon is the last lookup; reaching the return below means all seventeen were found.
      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException here rather than the NullPointerException below.
      return new ActivityMealDescriptionBinding((CoordinatorLayout) rootView, appBarLayout, back,
          body, carbsTxt, collapsingToolbar, contentLayout, fatTxt, fiberTxt, foodCal, foodType,
          image, leastAlkaline, mealName, protienTxt, relatedMealsLayout, relatedMealsRe, typeIcon);
    }
    // getResourceName yields the full package:id/name form; for example, a missing least_alkaline
    // gives a message ending in id/least_alkaline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
