/*
 * Binds the duration_list_item layout, a LinearLayout root, to six children of mixed types:
 * amount, discount and duration TextViews, a CardView card, an ObliqueStrikeTextView discountNew
 * and an AppCompatTextView plan. inflate creates the row and passes it to bind, which requires
 * each child in that order and throws naming the first one missing. The fields are public and
 * final, so holders read and style the views directly but cannot swap them.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.qualanex.ediet.customviews.ObliqueStrikeTextView;

public final class DurationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView discount;

  /**
   * The layout must declare discountNew with this custom type. bind assigns the lookup result to
   * this type, so a mismatched element fails there with a ClassCastException.
   */
  @NonNull
  public final ObliqueStrikeTextView discountNew;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatTextView plan;

  private DurationListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull CardView card, @NonNull TextView discount, @NonNull ObliqueStrikeTextView discountNew,
      @NonNull TextView duration, @NonNull AppCompatTextView plan) {
    this.rootView = rootView;
    this.amount = amount;
    this.card = card;
    this.discount = discount;
    this.discountNew = discountNew;
    this.duration = duration;
    this.plan = plan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the row itself; when
    // requested, the addView step that follows attaches it.
    View root = inflater.inflate(R.layout.duration_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountNew;
      ObliqueStrikeTextView discountNew = ViewBindings.findChildViewById(rootView, id);
      if (discountNew == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.plan;
      AppCompatTextView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a LinearLayout.
      return new DurationListItemBinding((LinearLayout) rootView, amount, card, discount,
          discountNew, duration, plan);
    }
    // id names the failed lookup because it was assigned right before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
