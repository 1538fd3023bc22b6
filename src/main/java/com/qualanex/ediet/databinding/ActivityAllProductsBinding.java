/*
 * Binds the products screen's layout, rooted at a CoordinatorLayout, to eight typed views,
 * including three RecyclerViews for banners, categories and products. inflate builds the tree from
 * R.layout.activity_all_products and passes the root to bind. bind resolves every view by id and
 * either constructs the binding or throws NullPointerException naming the first missing id.
 * Callers then read the public final fields, and getRoot returns the root as a CoordinatorLayout.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityAllProductsBinding implements ViewBinding {
  /**
   * Held as a CoordinatorLayout, matching the cast in bind, so getRoot returns it with that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bannerRe;

  @NonNull
  public final RecyclerView categoriesRe;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final RecyclerView productsRe;

  @NonNull
  public final LinearLayout selectedFilter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityAllProductsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bannerRe, @NonNull RecyclerView categoriesRe,
      @NonNull AppCompatTextView label, @NonNull RelativeLayout noData,
      @NonNull LinearLayout pageLoading, @NonNull RecyclerView productsRe,
      @NonNull LinearLayout selectedFilter, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerRe = bannerRe;
    this.categoriesRe = categoriesRe;
    this.label = label;
    this.noData = noData;
    this.pageLoading = pageLoading;
    this.productsRe = productsRe;
    this.selectedFilter = selectedFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, yielding a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is supplied only so the root's layout parameters match
    // it.
    View root = inflater.inflate(R.layout.activity_all_products, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so when several views are missing only the earliest is reported;
   * with both label and products_re gone, the message names label.
   */
  @NonNull
  public static ActivityAllProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The snake_case ids banner_re, categories_re and products_re pair with camelCase fields,
      // while the other ids match their field names exactly.
      id = R.id.banner_re;
      RecyclerView bannerRe = ViewBindings.findChildViewById(rootView, id);
      if (bannerRe == null) {
        break missingId;
      }

      id = R.id.categories_re;
      RecyclerView categoriesRe = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRe == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      LinearLayout pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.products_re;
      RecyclerView productsRe = ViewBindings.findChildViewById(rootView, id);
      if (productsRe == null) {
        break missingId;
      }

      id = R.id.selectedFilter;
      LinearLayout selectedFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new ActivityAllProductsBinding((CoordinatorLayout) rootView, bannerRe, categoriesRe,
          label, noData, pageLoading, productsRe, selectedFilter, toolbar);
    }
    // Converts the failed id back to its resource name so the message identifies the view rather
    // than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
