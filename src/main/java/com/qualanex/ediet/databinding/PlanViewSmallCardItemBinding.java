// View binding for res/layout/plan_view_small_card_item.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Binds a CardView root with three required children, and exposes the root a second time as card.
 */
public final class PlanViewSmallCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * button is a TextView, so clicks and text are set on a TextView, not on a Button widget.
   */
  @NonNull
  public final TextView button;

  /**
   * Same object as getRoot(), taken by casting rather than by lookup.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private PlanViewSmallCardItemBinding(@NonNull CardView rootView, @NonNull TextView button,
      @NonNull CardView card, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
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

  /**
   * Inflates detached with no parent; the caller must attach the root.
   */
  @NonNull
  public static PlanViewSmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanViewSmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus the explicit addView means attachment follows only the flag; a null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.plan_view_small_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanViewSmallCardItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report which id was missing.
    int id;
    missingId: {
      // button is looked up before the root is cast, so a root lacking button fails with
      // NullPointerException naming button even if the root is not a CardView.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after button was found; a root that has button but is not a CardView
      // throws ClassCastException here, before icon or name are checked.
      CardView card = (CardView) rootView;

      id = R.id.icon;
      // findChildViewById never returns the root, only its descendants, and the result is cast to
      // ImageView on assignment.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The same root object fills both the root and card parameters.
      return new PlanViewSmallCardItemBinding((CardView) rootView, button, card, icon, name);
    }
    // Resolves the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
