// View binding for res/layout/programs_dashboard_list_item.xml, written from its callers.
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
 * Binds a CardView root, exposed also as card, plus two required children.
 */
public final class ProgramsDashboardListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * card is the root itself, not a nested card, so changes to it change the item's root.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ProgramsDashboardListItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView image, @NonNull TextView text) {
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

  /**
   * Inflates detached with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static ProgramsDashboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramsDashboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that attachment happens only through addView when the flag is set; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.programs_dashboard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramsDashboardListItemBinding bind(@NonNull View rootView) {
    // Set to each child's id before its lookup, so a break leaves it at the missing one.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child can be reported.
      CardView card = (CardView) rootView;

      id = R.id.image;
      // The search covers descendants of the root's children, never the root, and the result is
      // cast to ImageView on assignment.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only once image is found; with image present and text missing, the message names
      // text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The same CardView fills both the root and card.
      return new ProgramsDashboardListItemBinding((CardView) rootView, card, image, text);
    }
    // Resolves the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
