/*
 * Binds the fragment_zoco_shop layout, rooted in a CoordinatorLayout, to thirteen typed view
 * fields. bind is the single place that resolves views: both inflate overloads funnel into it
 * after inflating. It looks up each id in the same order as the constructor parameters and stops
 * at the first one not found. Only a fully resolved tree yields a binding, so every public field
 * is non-null and fixed once construction returns. Callers show the screen through getRoot and
 * then work with the fields directly.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class FragmentZocoShopBinding implements ViewBinding {
  /**
   * The root is kept apart from the public fields and is reachable only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bannerRe and categoriesRe are both RecyclerViews, resolved from the banner_re and
   * categories_re ids. Field names are the ids in camel case without underscores.
   */
  @NonNull
  public final RecyclerView bannerRe;

  @NonNull
  public final RecyclerView categoriesRe;

  @NonNull
  public final LinearLayout categoryLay;

  @NonNull
  public final CardView defaultBanner;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final LinearLayout notSearchLayout;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final RecyclerView productsRe;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final LinearLayout selectedFilter;

  /**
   * Parameters arrive in the same order bind resolves them, and each is stored as given. bind is
   * the only caller, so each has already passed its null check.
   */
  private FragmentZocoShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bannerRe, @NonNull RecyclerView categoriesRe,
      @NonNull LinearLayout categoryLay, @NonNull CardView defaultBanner,
      @NonNull AppCompatTextView label, @NonNull RelativeLayout noData,
      @NonNull LinearLayout notSearchLayout, @NonNull LinearLayout pageLoading,
      @NonNull RecyclerView productsRe, @NonNull NestedScrollView scroll,
      @NonNull EditText searchEdit, @NonNull ProgressBar searchLoading,
      @NonNull LinearLayout selectedFilter) {
    this.rootView = rootView;
    this.bannerRe = bannerRe;
    this.categoriesRe = categoriesRe;
    this.categoryLay = categoryLay;
    this.defaultBanner = defaultBanner;
    this.label = label;
    this.noData = noData;
    this.notSearchLayout = notSearchLayout;
    this.pageLoading = pageLoading;
    this.productsRe = productsRe;
    this.scroll = scroll;
    this.searchEdit = searchEdit;
    this.searchLoading = searchLoading;
    this.selectedFilter = selectedFilter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZocoShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZocoShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent while
    // deferring the add. parent.addView then runs only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_zoco_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZocoShopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it was looking for.
    // A successful run returns from inside the block, so the code after it runs only on failure.
    missingId: {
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

      id = R.id.category_lay;
      LinearLayout categoryLay = ViewBindings.findChildViewById(rootView, id);
      if (categoryLay == null) {
        break missingId;
      }

      id = R.id.defaultBanner;
      // findChildViewById has a generic return type, so the assignment carries an implicit cast. A
      // view that exists under this id but is not a CardView fails with ClassCastException instead
      // of reaching the missing-view message.
      CardView defaultBanner = ViewBindings.findChildViewById(rootView, id);
      if (defaultBanner == null) {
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

      id = R.id.notSearchLayout;
      LinearLayout notSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSearchLayout == null) {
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

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Lookups run top to bottom, so when several views are absent only the earliest is reported.
      // If both searchLoading and selectedFilter are missing, the message names searchLoading.
      id = R.id.searchLoading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.selectedFilter;
      LinearLayout selectedFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilter == null) {
        break missingId;
      }

      // The cast relies on the layout root being a CoordinatorLayout. getRoot returns that type
      // without any further check.
      return new FragmentZocoShopBinding((CoordinatorLayout) rootView, bannerRe, categoriesRe,
          categoryLay, defaultBanner, label, noData, notSearchLayout, pageLoading, productsRe,
          scroll, searchEdit, searchLoading, selectedFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resolved resource name, for example a message
    // ending in :id/label when the label view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
