/*
 * Binds the plan_card_item_diet layout, exposing its CardView root both as rootView and as card,
 * along with the date and planName text views. bind requires both text children and throws a
 * NullPointerException naming the first one missing.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class PlanCardItemDietBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance that getRoot returns; bind fills both from the root.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView planName;

  private PlanCardItemDietBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView date, @NonNull TextView planName) {
    this.rootView = rootView;
    this.card = card;
    this.date = date;
    this.planName = planName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanCardItemDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanCardItemDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the inflater does not attach, so bind gets the card
    // rather than the parent.
    View root = inflater.inflate(R.layout.plan_card_item_diet, parent, false);
    // A true flag needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanCardItemDietBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root fills card directly, since a lookup through findChildViewById would search only
      // its children. A root that is not a CardView fails this cast before any id is recorded.
      CardView card = (CardView) rootView;
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      return new PlanCardItemDietBinding((CardView) rootView, card, date, planName);
    }
    // id is R.id.date or R.id.planName, whichever was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
