/*
 * Binds the plan_view_big_card_item layout: a CardView root, also exposed as card, with a
 * background LinearLayout, a button text view, an icon image and a name text view. bind finds the
 * four children in order and throws a NullPointerException naming the first one not found. The
 * name lookup uses an id from a library's R class rather than the app's.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class PlanViewBigCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView button;

  /**
   * Same object as rootView, set from the root in bind.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private PlanViewBigCardItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout background, @NonNull TextView button, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.background = background;
    this.button = button;
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanViewBigCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanViewBigCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflater does not attach, so bind receives the
    // card itself.
    View root = inflater.inflate(R.layout.plan_view_big_card_item, parent, false);
    // Attaching needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanViewBigCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // card comes from the root by cast, not by lookup. Because this cast comes after the
      // background and button checks, a missing background is still reported by name even when the
      // root is not a CardView. Once those checks pass, a wrong root type throws
      // ClassCastException here.
      CardView card = (CardView) rootView;
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The name id comes from the Stripe payments library's R class. The layout's name
      // view must use that same id value, or bind fails here.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new PlanViewBigCardItemBinding((CardView) rootView, background, button, card, icon,
          name);
    }
    // id is whichever of the background, button, icon or library name ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
