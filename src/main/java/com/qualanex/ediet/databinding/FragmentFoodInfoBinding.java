/*
 * Holds typed references to the views of the fragment_food_info layout, so callers reach each view
 * through a field instead of repeated id lookups. A caller either inflates the layout through one
 * of the two inflate overloads, which pass the new root to bind, or passes an already inflated
 * root straight to bind. bind looks up each required child by its resource id in a fixed order. It
 * stops at the first one that is absent and throws a NullPointerException naming it; otherwise it
 * passes all the found views to the private constructor. The root itself is cast to LinearLayout,
 * so the layout's top element must be one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Instances come only from bind through the private constructor, so every public field has passed
 * a null check by the time a caller sees it, and none is ever reassigned.
 */
public final class FragmentFoodInfoBinding implements ViewBinding {
  /**
   * The root that bind received and cast; getRoot returns this same object unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAllergies;

  @NonNull
  public final TextView addCuisine;

  @NonNull
  public final TextView addExempted;

  @NonNull
  public final TextView addFastDays;

  @NonNull
  public final LinearLayout alcoholLayout;

  /**
   * Some field names differ from their ids: allergiesRe is looked up with R.id.allergies_re, and
   * cuisineRe, customRe, exemptedRe, fastDaysRe, nonVegText and saveFood likewise use underscore
   * ids, so renaming either side of a pair means changing the matching lookup in bind.
   */
  @NonNull
  public final RecyclerView allergiesRe;

  @NonNull
  public final RecyclerView cuisineRe;

  @NonNull
  public final RecyclerView customRe;

  @NonNull
  public final RecyclerView exemptedRe;

  @NonNull
  public final RecyclerView fastDaysRe;

  @NonNull
  public final EditText foodHate;

  @NonNull
  public final TextView foodHateLabel;

  @NonNull
  public final EditText foodLove;

  @NonNull
  public final TextView foodLoveLabel;

  @NonNull
  public final EditText foodPref;

  @NonNull
  public final LinearLayout nonVegExemptLayout;

  @NonNull
  public final EditText nonVegPref;

  @NonNull
  public final LinearLayout nonVegPrefLayout;

  @NonNull
  public final TextView nonVegText;

  @NonNull
  public final EditText numberAlcohol;

  @NonNull
  public final EditText numberEat;

  @NonNull
  public final EditText numberSmoke;

  @NonNull
  public final TextView saveFood;

  @NonNull
  public final LinearLayout smokeLayout;

  @NonNull
  public final EditText unitAlcohol;

  @NonNull
  public final EditText unitEat;

  @NonNull
  public final EditText unitSmoke;

  /**
   * Private so that only bind, after checking each view for null, can build an instance. The
   * parameter order must match the argument order of the one call in bind: many neighbouring
   * parameters share the type TextView or EditText, so a swapped pair would still compile and bind
   * the wrong view.
   */
  private FragmentFoodInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView addAllergies,
      @NonNull TextView addCuisine, @NonNull TextView addExempted, @NonNull TextView addFastDays,
      @NonNull LinearLayout alcoholLayout, @NonNull RecyclerView allergiesRe,
      @NonNull RecyclerView cuisineRe, @NonNull RecyclerView customRe,
      @NonNull RecyclerView exemptedRe, @NonNull RecyclerView fastDaysRe, @NonNull EditText foodHate,
      @NonNull TextView foodHateLabel, @NonNull EditText foodLove, @NonNull TextView foodLoveLabel,
      @NonNull EditText foodPref, @NonNull LinearLayout nonVegExemptLayout,
      @NonNull EditText nonVegPref, @NonNull LinearLayout nonVegPrefLayout,
      @NonNull TextView nonVegText, @NonNull EditText numberAlcohol, @NonNull EditText numberEat,
      @NonNull EditText numberSmoke, @NonNull TextView saveFood,
      @NonNull LinearLayout smokeLayout, @NonNull EditText unitAlcohol, @NonNull EditText unitEat,
      @NonNull EditText unitSmoke) {
    this.rootView = rootView;
    this.addAllergies = addAllergies;
    this.addCuisine = addCuisine;
    this.addExempted = addExempted;
    this.addFastDays = addFastDays;
    this.alcoholLayout = alcoholLayout;
    this.allergiesRe = allergiesRe;
    this.cuisineRe = cuisineRe;
    this.customRe = customRe;
    this.exemptedRe = exemptedRe;
    this.fastDaysRe = fastDaysRe;
    this.foodHate = foodHate;
    this.foodHateLabel = foodHateLabel;
    this.foodLove = foodLove;
    this.foodLoveLabel = foodLoveLabel;
    this.foodPref = foodPref;
    this.nonVegExemptLayout = nonVegExemptLayout;
    this.nonVegPref = nonVegPref;
    this.nonVegPrefLayout = nonVegPrefLayout;
    this.nonVegText = nonVegText;
    this.numberAlcohol = numberAlcohol;
    this.numberEat = numberEat;
    this.numberSmoke = numberSmoke;
    this.saveFood = saveFood;
    this.smokeLayout = smokeLayout;
    this.unitAlcohol = unitAlcohol;
    this.unitEat = unitEat;
    this.unitSmoke = unitSmoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so layout_
   * attributes on the layout's root element are not applied; use the three-argument form when the
   * parent is known.
   */
  @NonNull
  public static FragmentFoodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false for attachToRoot, because with true the inflater would return the
    // parent instead of the new root, and bind would then search and cast the wrong view;
    // attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_food_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each failed lookup jumps out of this labeled block past the return to the error path, with
    // id still holding the id that was not found; because the checks run top to bottom, when
    // several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.addAllergies;
      // The lookup is generic and takes its type from the local variable, so a view that exists
      // under this id but has another class fails with ClassCastException here, not with the
      // missing-view message.
      TextView addAllergies = ViewBindings.findChildViewById(rootView, id);
      if (addAllergies == null) {
        break missingId;
      }

      id = R.id.addCuisine;
      TextView addCuisine = ViewBindings.findChildViewById(rootView, id);
      if (addCuisine == null) {
        break missingId;
      }

      id = R.id.addExempted;
      TextView addExempted = ViewBindings.findChildViewById(rootView, id);
      if (addExempted == null) {
        break missingId;
      }

      id = R.id.addFastDays;
      TextView addFastDays = ViewBindings.findChildViewById(rootView, id);
      if (addFastDays == null) {
        break missingId;
      }

      id = R.id.alcoholLayout;
      LinearLayout alcoholLayout = ViewBindings.findChildViewById(rootView, id);
      if (alcoholLayout == null) {
        break missingId;
      }

      id = R.id.allergies_re;
      RecyclerView allergiesRe = ViewBindings.findChildViewById(rootView, id);
      if (allergiesRe == null) {
        break missingId;
      }

      id = R.id.cuisine_re;
      RecyclerView cuisineRe = ViewBindings.findChildViewById(rootView, id);
      if (cuisineRe == null) {
        break missingId;
      }

      id = R.id.custom_re;
      RecyclerView customRe = ViewBindings.findChildViewById(rootView, id);
      if (customRe == null) {
        break missingId;
      }

      id = R.id.exempted_re;
      RecyclerView exemptedRe = ViewBindings.findChildViewById(rootView, id);
      if (exemptedRe == null) {
        break missingId;
      }

      id = R.id.fastDays_re;
      RecyclerView fastDaysRe = ViewBindings.findChildViewById(rootView, id);
      if (fastDaysRe == null) {
        break missingId;
      }

      // Example: if every earlier view is present but foodHate is not, the block is left here with
      // id equal to R.id.foodHate, and the thrown message ends with that id's full resource name,
      // in the form package:id/foodHate.
      id = R.id.foodHate;
      EditText foodHate = ViewBindings.findChildViewById(rootView, id);
      if (foodHate == null) {
        break missingId;
      }

      id = R.id.foodHateLabel;
      TextView foodHateLabel = ViewBindings.findChildViewById(rootView, id);
      if (foodHateLabel == null) {
        break missingId;
      }

      id = R.id.foodLove;
      EditText foodLove = ViewBindings.findChildViewById(rootView, id);
      if (foodLove == null) {
        break missingId;
      }

      id = R.id.foodLoveLabel;
      TextView foodLoveLabel = ViewBindings.findChildViewById(rootView, id);
      if (foodLoveLabel == null) {
        break missingId;
      }

      id = R.id.foodPref;
      EditText foodPref = ViewBindings.findChildViewById(rootView, id);
      if (foodPref == null) {
        break missingId;
      }

      id = R.id.nonVegExemptLayout;
      LinearLayout nonVegExemptLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVegExemptLayout == null) {
        break missingId;
      }

      id = R.id.nonVegPref;
      EditText nonVegPref = ViewBindings.findChildViewById(rootView, id);
      if (nonVegPref == null) {
        break missingId;
      }

      id = R.id.nonVegPrefLayout;
      LinearLayout nonVegPrefLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVegPrefLayout == null) {
        break missingId;
      }

      id = R.id.nonVeg_text;
      TextView nonVegText = ViewBindings.findChildViewById(rootView, id);
      if (nonVegText == null) {
        break missingId;
      }

      id = R.id.numberAlcohol;
      EditText numberAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (numberAlcohol == null) {
        break missingId;
      }

      id = R.id.numberEat;
      EditText numberEat = ViewBindings.findChildViewById(rootView, id);
      if (numberEat == null) {
        break missingId;
      }

      id = R.id.numberSmoke;
      EditText numberSmoke = ViewBindings.findChildViewById(rootView, id);
      if (numberSmoke == null) {
        break missingId;
      }

      id = R.id.save_food;
      TextView saveFood = ViewBindings.findChildViewById(rootView, id);
      if (saveFood == null) {
        break missingId;
      }

      id = R.id.smokeLayout;
      LinearLayout smokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smokeLayout == null) {
        break missingId;
      }

      id = R.id.unitAlcohol;
      EditText unitAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (unitAlcohol == null) {
        break missingId;
      }

      id = R.id.unitEat;
      EditText unitEat = ViewBindings.findChildViewById(rootView, id);
      if (unitEat == null) {
        break missingId;
      }

      id = R.id.unitSmoke;
      EditText unitSmoke = ViewBindings.findChildViewById(rootView, id);
      if (unitSmoke == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; any other view type throws
      // ClassCastException here, even after every child was found.
      return new FragmentFoodInfoBinding((LinearLayout) rootView, addAllergies, addCuisine,
          addExempted, addFastDays, alcoholLayout, allergiesRe, cuisineRe, customRe, exemptedRe,
          fastDaysRe, foodHate, foodHateLabel, foodLove, foodLoveLabel, foodPref, nonVegExemptLayout,
          nonVegPref, nonVegPrefLayout, nonVegText, numberAlcohol, numberEat, numberSmoke, saveFood,
          smokeLayout, unitAlcohol, unitEat, unitSmoke);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into its
    // package:type/entry name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
