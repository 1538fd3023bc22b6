/*
 * Binds the twelve child views of the activity_product_details layout, whose root is a
 * LinearLayout, to typed final fields. inflate inflates the layout and passes its root to bind.
 * bind looks up each ID in turn, throws NullPointerException naming the first one absent, and
 * otherwise hands every view to the private constructor. The resulting object holds only these
 * references and exposes the root through getRoot.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.qualanex.ediet.customviews.ObliqueStrikeTextView;

import me.relex.circleindicator.CircleIndicator2;

public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addToCart;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final RecyclerView bannerRe;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final AppCompatTextView category;

  /**
   * Typed as the app's ObliqueStrikeTextView, so the view declared under cutPrice must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ObliqueStrikeTextView cutPrice;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final LinearLayout similarProducts;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, which guarantees that all twelve arguments were found; the
   * constructor just stores them.
   */
  private ActivityProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addToCart, @NonNull AppCompatTextView amount,
      @NonNull RecyclerView bannerRe, @NonNull LinearLayout buyLayout,
      @NonNull AppCompatTextView category, @NonNull ObliqueStrikeTextView cutPrice,
      @NonNull WebView htmlWeb, @NonNull CircleIndicator2 indicator,
      @NonNull AppCompatTextView productName, @NonNull RecyclerView products,
      @NonNull LinearLayout similarProducts, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.amount = amount;
    this.bannerRe = bannerRe;
    this.buyLayout = buyLayout;
    this.category = category;
    this.cutPrice = cutPrice;
    this.htmlWeb = htmlWeb;
    this.indicator = indicator;
    this.productName = productName;
    this.products = products;
    this.similarProducts = similarProducts;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are ignored and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own LinearLayout rather
    // than the parent, and bind can cast it. The parent, if any, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, or the cast in the final return throws
   * ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.addToCart;
      AppCompatTextView addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // banner_re maps to the field bannerRe: IDs are converted to camel case for field names.
      id = R.id.banner_re;
      RecyclerView bannerRe = ViewBindings.findChildViewById(rootView, id);
      if (bannerRe == null) {
        break missingId;
      }

      id = R.id.buyLayout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.cutPrice;
      ObliqueStrikeTextView cutPrice = ViewBindings.findChildViewById(rootView, id);
      if (cutPrice == null) {
        break missingId;
      }

      id = R.id.htmlWeb;
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.similarProducts;
      LinearLayout similarProducts = ViewBindings.findChildViewById(rootView, id);
      if (similarProducts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so no field of the new instance is
      // null.
      return new ActivityProductDetailsBinding((LinearLayout) rootView, addToCart, amount, bannerRe,
          buyLayout, category, cutPrice, htmlWeb, indicator, productName, products, similarProducts,
          toolbar);
    }
    // For example, if addToCart through productName are found but products is absent, id holds
    // R.id.products. The message then ends in id/products, and similarProducts and toolbar are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
