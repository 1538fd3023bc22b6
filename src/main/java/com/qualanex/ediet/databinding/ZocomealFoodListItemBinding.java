/*
 * Binds one entry from R.layout.zocomeal_food_list_item, exposing twenty-five child views under a
 * LinearLayout root. These are text labels such as foodName, carbsTxt and takenStatus, several
 * images, a CardView and nested LinearLayouts. Unlike the rows that expose lytParent, this one
 * reaches the root only through getRoot. inflate builds the tree and passes it to bind. bind
 * resolves all twenty-five children in a fixed order and throws NullPointerException naming the
 * first ID it cannot find, so every field is non-null once an instance exists. The object holds
 * only these references and keeps no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ZocomealFoodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * addressChip, addressLay, foodLayout and takenLayout are child LinearLayouts found by ID, not
   * aliases of the root.
   */
  @NonNull
  public final LinearLayout addressChip;

  @NonNull
  public final TextView addressChipText;

  @NonNull
  public final AppCompatImageView addressIcon;

  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final TextView carbsTxt;

  @NonNull
  public final ImageView dotMenu;

  @NonNull
  public final TextView fatTxt;

  @NonNull
  public final TextView fiberTxt;

  /**
   * Declared as AppCompatTextView, narrower than the TextView used for the other labels. The view
   * with this ID must be that type or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView foodCal;

  @NonNull
  public final LinearLayout foodLayout;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodNotes;

  @NonNull
  public final TextView foodQuant;

  @NonNull
  public final TextView foodType;

  /**
   * Typed as CardView, so the view bound to R.id.imageCard must be a CardView for bind to succeed.
   */
  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView mealStatus;

  @NonNull
  public final ImageView missed;

  @NonNull
  public final TextView practiceName;

  @NonNull
  public final TextView protienTxt;

  @NonNull
  public final ImageView taken;

  @NonNull
  public final LinearLayout takenLayout;

  @NonNull
  public final TextView takenStatus;

  @NonNull
  public final AppCompatImageView typeIcon;

  /**
   * Private, so instances come only from bind after every reference has been checked. The
   * parameter order here must match the argument order in bind's return, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ZocomealFoodListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressChip, @NonNull TextView addressChipText,
      @NonNull AppCompatImageView addressIcon, @NonNull LinearLayout addressLay,
      @NonNull AppCompatImageView banner, @NonNull TextView carbsTxt, @NonNull ImageView dotMenu,
      @NonNull TextView fatTxt, @NonNull TextView fiberTxt, @NonNull AppCompatTextView foodCal,
      @NonNull LinearLayout foodLayout, @NonNull TextView foodName, @NonNull TextView foodNotes,
      @NonNull TextView foodQuant, @NonNull TextView foodType, @NonNull CardView imageCard,
      @NonNull TextView mealStatus, @NonNull ImageView missed, @NonNull TextView practiceName,
      @NonNull TextView protienTxt, @NonNull ImageView taken, @NonNull LinearLayout takenLayout,
      @NonNull TextView takenStatus, @NonNull AppCompatImageView typeIcon) {
    this.rootView = rootView;
    this.address = address;
    this.addressChip = addressChip;
    this.addressChipText = addressChipText;
    this.addressIcon = addressIcon;
    this.addressLay = addressLay;
    this.banner = banner;
    this.carbsTxt = carbsTxt;
    this.dotMenu = dotMenu;
    this.fatTxt = fatTxt;
    this.fiberTxt = fiberTxt;
    this.foodCal = foodCal;
    this.foodLayout = foodLayout;
    this.foodName = foodName;
    this.foodNotes = foodNotes;
    this.foodQuant = foodQuant;
    this.foodType = foodType;
    this.imageCard = imageCard;
    this.mealStatus = mealStatus;
    this.missed = missed;
    this.practiceName = practiceName;
    this.protienTxt = protienTxt;
    this.taken = taken;
    this.takenLayout = takenLayout;
    this.takenStatus = takenStatus;
    this.typeIcon = typeIcon;
  }

  /**
   * Returns the LinearLayout root; no other field here points at it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZocomealFoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not apply the root's own layout params, so use the
    // three-argument overload when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZocomealFoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout params; addView
    // below attaches when asked. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.zocomeal_food_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZocomealFoodListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that failed. Of the
    // twenty-five sequential checks, the first absent ID decides the message. For example, if
    // address through banner are found but carbsTxt is missing, the message names carbsTxt.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressChip;
      LinearLayout addressChip = ViewBindings.findChildViewById(rootView, id);
      if (addressChip == null) {
        break missingId;
      }

      id = R.id.addressChipText;
      TextView addressChipText = ViewBindings.findChildViewById(rootView, id);
      if (addressChipText == null) {
        break missingId;
      }

      id = R.id.addressIcon;
      AppCompatImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.addressLay;
      LinearLayout addressLay = ViewBindings.findChildViewById(rootView, id);
      if (addressLay == null) {
        break missingId;
      }

      id = R.id.banner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.carbsTxt;
      TextView carbsTxt = ViewBindings.findChildViewById(rootView, id);
      if (carbsTxt == null) {
        break missingId;
      }

      id = R.id.dotMenu;
      ImageView dotMenu = ViewBindings.findChildViewById(rootView, id);
      if (dotMenu == null) {
        break missingId;
      }

      id = R.id.fatTxt;
      TextView fatTxt = ViewBindings.findChildViewById(rootView, id);
      if (fatTxt == null) {
        break missingId;
      }

      id = R.id.fiberTxt;
      TextView fiberTxt = ViewBindings.findChildViewById(rootView, id);
      if (fiberTxt == null) {
        break missingId;
      }

      id = R.id.foodCal;
      AppCompatTextView foodCal = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.foodQuant;
      TextView foodQuant = ViewBindings.findChildViewById(rootView, id);
      if (foodQuant == null) {
        break missingId;
      }

      id = R.id.foodType;
      TextView foodType = ViewBindings.findChildViewById(rootView, id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.mealStatus;
      TextView mealStatus = ViewBindings.findChildViewById(rootView, id);
      if (mealStatus == null) {
        break missingId;
      }

      id = R.id.missed;
      ImageView missed = ViewBindings.findChildViewById(rootView, id);
      if (missed == null) {
        break missingId;
      }

      id = R.id.practiceName;
      TextView practiceName = ViewBindings.findChildViewById(rootView, id);
      if (practiceName == null) {
        break missingId;
      }

      id = R.id.protienTxt;
      TextView protienTxt = ViewBindings.findChildViewById(rootView, id);
      if (protienTxt == null) {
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

      // The only ID here whose spelling differs from its field name, typeIcon, so renaming either
      // side must keep this lookup in step.
      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twenty-five lookups succeed. A root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new ZocomealFoodListItemBinding((LinearLayout) rootView, address, addressChip,
          addressChipText, addressIcon, addressLay, banner, carbsTxt, dotMenu, fatTxt, fiberTxt,
          foodCal, foodLayout, foodName, foodNotes, foodQuant, foodType, imageCard, mealStatus,
          missed, practiceName, protienTxt, taken, takenLayout, takenStatus, typeIcon);
    }
    // Runs only after a break and resolves the failing ID to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
