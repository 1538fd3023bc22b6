/*
 * Binds the meal_plan_dashboard_list_item layout, whose CardView root is exposed twice, through
 * getRoot and as the card field, with an AppCompatImageView and a TextView inside. bind casts the
 * root first, then looks up image and text, throwing with the first missing id's resource name,
 * and otherwise builds the binding.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MealPlanDashboardListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  /**
   * rootView and card receive the same object from bind.
   */
  private MealPlanDashboardListItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanDashboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPlanDashboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_plan_dashboard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPlanDashboardListItemBinding bind(@NonNull View rootView) {
    // The root view itself is the card.
    CardView card = (CardView) rootView;

    // id holds the view looked up last, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.image;
      // R.id.image is the same id LayoutNoDataFoundBinding binds as a LottieAnimationView; here it
      // must be an AppCompatImageView, or the assignment throws ClassCastException.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast repeats the earlier one, so a non-CardView root would already have thrown before
      // any lookup ran.
      return new MealPlanDashboardListItemBinding((CardView) rootView, card, image, text);
    }
    // Only image or text can be named here; image is checked first, so with both missing the
    // message names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
