/*
 * Binds the extension list item layout, whose root is a LinearLayout, to four typed fields: three
 * TextViews and a CardView. inflate produces the view tree and passes it to bind, which finds each
 * child by id and creates the binding only if all four are present, otherwise throwing with the
 * missing id's name.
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

public final class ExtensionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView plan;

  private ExtensionListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull CardView card, @NonNull TextView duration, @NonNull TextView plan) {
    this.rootView = rootView;
    this.amount = amount;
    this.card = card;
    this.duration = duration;
    this.plan = plan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtensionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtensionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item's own root; adding it to parent is left
    // to the attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.extension_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order amount, card, duration, plan; if both card and plan are missing, only
   * card is named in the exception because the block exits at the first null.
   */
  @NonNull
  public static ExtensionListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.plan;
      TextView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ExtensionListItemBinding((LinearLayout) rootView, amount, card, duration, plan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
