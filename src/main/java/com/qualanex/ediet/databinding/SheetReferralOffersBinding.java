/*
 * Wraps the sheet_referral_offers layout so callers reach its card and eight text views through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which can also be
 * called directly on a root inflated elsewhere. bind resolves every child once, in field order,
 * and either builds the binding or throws naming the first absent ID, so a returned instance
 * always has all nine references set.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetReferralOffersBinding implements ViewBinding {
  /**
   * Root of the sheet, typed LinearLayout because bind casts whatever view it receives to that
   * type; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView redeem;

  @NonNull
  public final TextView redeemed;

  @NonNull
  public final TextView req;

  @NonNull
  public final TextView share;

  private SheetReferralOffersBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull TextView desc, @NonNull TextView discount, @NonNull TextView done,
      @NonNull TextView name, @NonNull TextView redeem, @NonNull TextView redeemed,
      @NonNull TextView req, @NonNull TextView share) {
    this.rootView = rootView;
    this.card = card;
    this.desc = desc;
    this.discount = discount;
    this.done = done;
    this.name = name;
    this.redeem = redeem;
    this.redeemed = redeemed;
    this.req = req;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetReferralOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetReferralOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the sheet's own root rather than the parent,
    // which bind needs; a non-null parent still supplies layout params before addView attaches it.
    View root = inflater.inflate(R.layout.sheet_referral_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetReferralOffersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The name ID is read from com.stripe.android.payments.R, so the name view in this layout
      // must carry that same ID value for the lookup to succeed.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.redeem;
      TextView redeem = ViewBindings.findChildViewById(rootView, id);
      if (redeem == null) {
        break missingId;
      }

      id = R.id.redeemed;
      TextView redeemed = ViewBindings.findChildViewById(rootView, id);
      if (redeemed == null) {
        break missingId;
      }

      id = R.id.req;
      TextView req = ViewBindings.findChildViewById(rootView, id);
      if (req == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SheetReferralOffersBinding((LinearLayout) rootView, card, desc, discount, done,
          name, redeem, redeemed, req, share);
    }
    // If desc and share are both absent, the message names desc, because the checks run in field
    // order and stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
