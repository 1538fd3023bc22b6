/*
 * Binds one food list item: a LinearLayout root with 13 child views, among them a nested
 * RecyclerView and an options CardView. Inflation goes through bind, which looks each view up by
 * id in a fixed order and builds the binding only when none is missing. The binding just holds
 * references and sets no adapter, layout manager, listener or visibility on any of them. Five of
 * its ids are the ones FoodOptionListRowBinding uses, and since R.id constants are app-wide the
 * same integers name views in both layouts.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class FoodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodCal;

  @NonNull
  public final LinearLayout foodLayout;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodNotes;

  /**
   * The nested list inside each item; nothing here configures it, so its adapter and layout
   * manager have to be set elsewhere before it can show rows.
   */
  @NonNull
  public final RecyclerView foodOptionsRe;

  @NonNull
  public final TextView foodQuant;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView missed;

  @NonNull
  public final CardView optionsCard;

  @NonNull
  public final ImageView showOption;

  @NonNull
  public final ImageView taken;

  @NonNull
  public final LinearLayout takenLayout;

  @NonNull
  public final TextView takenStatus;

  /**
   * Private; only bind calls it, after all 13 lookups returned non-null views.
   */
  private FoodListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView foodCal,
      @NonNull LinearLayout foodLayout, @NonNull TextView foodName, @NonNull TextView foodNotes,
      @NonNull RecyclerView foodOptionsRe, @NonNull TextView foodQuant, @NonNull ImageView info,
      @NonNull ImageView missed, @NonNull CardView optionsCard, @NonNull ImageView showOption,
      @NonNull ImageView taken, @NonNull LinearLayout takenLayout, @NonNull TextView takenStatus) {
    this.rootView = rootView;
    this.foodCal = foodCal;
    this.foodLayout = foodLayout;
    this.foodName = foodName;
    this.foodNotes = foodNotes;
    this.foodOptionsRe = foodOptionsRe;
    this.foodQuant = foodQuant;
    this.info = info;
    this.missed = missed;
    this.optionsCard = optionsCard;
    this.showOption = showOption;
    this.taken = taken;
    this.takenLayout = takenLayout;
    this.takenStatus = takenStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item's LinearLayout itself, which is the
    // view bind casts; parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.food_list_item, parent, false);
    // Attaching happens here by hand; a true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView only, so ids shared with other layouts, such as
   * foodName, do not clash as long as each layout's tree is bound separately. If foodName and info
   * were both absent, the exception names foodName, the earlier of the two in this order.
   */
  @NonNull
  public static FoodListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.foodCal;
      TextView foodCal = ViewBindings.findChildViewById(rootView, id);
      if (foodCal == null) {
        break missingId;
      }

      id = R.id.foodLayout;
      LinearLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.foodName;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.foodNotes;
      TextView foodNotes = ViewBindings.findChildViewById(rootView, id);
      if (foodNotes == null) {
        break missingId;
      }

      id = R.id.food_options_re;
      RecyclerView foodOptionsRe = ViewBindings.findChildViewById(rootView, id);
      if (foodOptionsRe == null) {
        break missingId;
      }

      id = R.id.foodQuant;
      TextView foodQuant = ViewBindings.findChildViewById(rootView, id);
      if (foodQuant == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.missed;
      ImageView missed = ViewBindings.findChildViewById(rootView, id);
      if (missed == null) {
        break missingId;
      }

      id = R.id.optionsCard;
      CardView optionsCard = ViewBindings.findChildViewById(rootView, id);
      if (optionsCard == null) {
        break missingId;
      }

      id = R.id.showOption;
      ImageView showOption = ViewBindings.findChildViewById(rootView, id);
      if (showOption == null) {
        break missingId;
      }

      id = R.id.taken;
      ImageView taken = ViewBindings.findChildViewById(rootView, id);
      if (taken == null) {
        break missingId;
      }

      id = R.id.takenLayout;
      LinearLayout takenLayout = ViewBindings.findChildViewById(rootView, id);
      if (takenLayout == null) {
        break missingId;
      }

      id = R.id.takenStatus;
      TextView takenStatus = ViewBindings.findChildViewById(rootView, id);
      if (takenStatus == null) {
        break missingId;
      }

      // The cast needs the root element to be a LinearLayout; the 13 views are passed in the
      // constructor's parameter order.
      return new FoodListItemBinding((LinearLayout) rootView, foodCal, foodLayout, foodName,
          foodNotes, foodOptionsRe, foodQuant, info, missed, optionsCard, showOption, taken,
          takenLayout, takenStatus);
    }
    // id still holds the value set just before the failed lookup, so the reported name is that of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
