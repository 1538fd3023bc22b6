/*
 * Inflates or wraps the zocomeal_template_food_list_item layout and exposes typed references to
 * its twenty-four child views plus its LinearLayout root. Both inflate overloads end in bind,
 * which looks up every required child once, in a fixed order, and either builds the object or
 * throws naming the first id it could not find. Because the constructor is private and bind checks
 * every lookup before calling it, each public field is non-null and keeps the same view for the
 * life of the object.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ZocomealTemplateFoodListItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once by the constructor and is never null, since
   * bind returns only after all lookups succeed.
   */
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final LinearLayout addressChip;

  @NonNull
  public final AppCompatTextView addressChipText;

  @NonNull
  public final AppCompatImageView addressIcon;

  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final AppCompatTextView carbsTxt;

  @NonNull
  public final AppCompatImageView dotMenu;

  @NonNull
  public final AppCompatTextView fatTxt;

  @NonNull
  public final AppCompatTextView fiberTxt;

  @NonNull
  public final AppCompatTextView foodCal;

  @NonNull
  public final LinearLayout foodLayout;

  @NonNull
  public final AppCompatTextView foodName;

  @NonNull
  public final AppCompatTextView foodNotes;

  @NonNull
  public final AppCompatTextView foodQuant;

  @NonNull
  public final AppCompatTextView foodType;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatTextView mealStatus;

  @NonNull
  public final AppCompatImageView missed;

  @NonNull
  public final AppCompatTextView protienTxt;

  @NonNull
  public final AppCompatImageView taken;

  @NonNull
  public final LinearLayout takenLayout;

  @NonNull
  public final AppCompatTextView takenStatus;

  @NonNull
  public final AppCompatImageView typeIcon;

  /**
   * Private, so instances come only from bind, which has already rejected any missing child before
   * this runs.
   */
  private ZocomealTemplateFoodListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView address, @NonNull LinearLayout addressChip,
      @NonNull AppCompatTextView addressChipText, @NonNull AppCompatImageView addressIcon,
      @NonNull LinearLayout addressLay, @NonNull AppCompatImageView banner,
      @NonNull AppCompatTextView carbsTxt, @NonNull AppCompatImageView dotMenu,
      @NonNull AppCompatTextView fatTxt, @NonNull AppCompatTextView fiberTxt,
      @NonNull AppCompatTextView foodCal, @NonNull LinearLayout foodLayout,
      @NonNull AppCompatTextView foodName, @NonNull AppCompatTextView foodNotes,
      @NonNull AppCompatTextView foodQuant, @NonNull AppCompatTextView foodType,
      @NonNull CardView imageCard, @NonNull AppCompatTextView mealStatus,
      @NonNull AppCompatImageView missed, @NonNull AppCompatTextView protienTxt,
      @NonNull AppCompatImageView taken, @NonNull LinearLayout takenLayout,
      @NonNull AppCompatTextView takenStatus, @NonNull AppCompatImageView typeIcon) {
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
    this.protienTxt = protienTxt;
    this.taken = taken;
    this.takenLayout = takenLayout;
    this.takenStatus = takenStatus;
    this.typeIcon = typeIcon;
  }

  /**
   * Returns the exact root instance that was inflated or passed to bind, so adding it to a
   * container shows the views the fields point at.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout parameters from any container and is left
   * detached.
   */
  @NonNull
  public static ZocomealTemplateFoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false; otherwise parent.addView is called on
   * it.
   */
  @NonNull
  public static ZocomealTemplateFoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false makes the inflater return the item's own root
    // rather than the parent, so bind receives the right view while parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.zocomeal_template_food_list_item, parent, false);
    // Attaching is done by hand after inflation, so the root is added exactly once and only when
    // asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each required id in turn; rootView itself must be the
   * LinearLayout of this layout.
   */
  @NonNull
  public static ZocomealTemplateFoodListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, carrying
    // whichever id was assigned last.
    missingId: {
      // Each id is stored before its lookup, so if address is found but addressChip is not, id
      // still holds R.id.addressChip when the block is left and the message names that view.
      id = R.id.address;
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressChip;
      LinearLayout addressChip = ViewBindings.findChildViewById(rootView, id);
      if (addressChip == null) {
        break missingId;
      }

      id = R.id.addressChipText;
      AppCompatTextView addressChipText = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatTextView carbsTxt = ViewBindings.findChildViewById(rootView, id);
      if (carbsTxt == null) {
        break missingId;
      }

      id = R.id.dotMenu;
      AppCompatImageView dotMenu = ViewBindings.findChildViewById(rootView, id);
      if (dotMenu == null) {
        break missingId;
      }

      id = R.id.fatTxt;
      AppCompatTextView fatTxt = ViewBindings.findChildViewById(rootView, id);
      if (fatTxt == null) {
        break missingId;
      }

      id = R.id.fiberTxt;
      AppCompatTextView fiberTxt = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatTextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.foodNotes;
      AppCompatTextView foodNotes = ViewBindings.findChildViewById(rootView, id);
      if (foodNotes == null) {
        break missingId;
      }

      id = R.id.foodQuant;
      AppCompatTextView foodQuant = ViewBindings.findChildViewById(rootView, id);
      if (foodQuant == null) {
        break missingId;
      }

      id = R.id.foodType;
      AppCompatTextView foodType = ViewBindings.findChildViewById(rootView, id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.mealStatus;
      AppCompatTextView mealStatus = ViewBindings.findChildViewById(rootView, id);
      if (mealStatus == null) {
        break missingId;
      }

      id = R.id.missed;
      AppCompatImageView missed = ViewBindings.findChildViewById(rootView, id);
      if (missed == null) {
        break missingId;
      }

      id = R.id.protienTxt;
      AppCompatTextView protienTxt = ViewBindings.findChildViewById(rootView, id);
      if (protienTxt == null) {
        break missingId;
      }

      id = R.id.taken;
      AppCompatImageView taken = ViewBindings.findChildViewById(rootView, id);
      if (taken == null) {
        break missingId;
      }

      id = R.id.takenLayout;
      LinearLayout takenLayout = ViewBindings.findChildViewById(rootView, id);
      if (takenLayout == null) {
        break missingId;
      }

      id = R.id.takenStatus;
      AppCompatTextView takenStatus = ViewBindings.findChildViewById(rootView, id);
      if (takenStatus == null) {
        break missingId;
      }

      // The resource id here is type_icon while the field is typeIcon; the lookup uses the
      // resource name.
      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; a rootView that is not a
      // LinearLayout fails here with ClassCastException.
      return new ZocomealTemplateFoodListItemBinding((LinearLayout) rootView, address, addressChip,
          addressChipText, addressIcon, addressLay, banner, carbsTxt, dotMenu, fatTxt, fiberTxt,
          foodCal, foodLayout, foodName, foodNotes, foodQuant, foodType, imageCard, mealStatus,
          missed, protienTxt, taken, takenLayout, takenStatus, typeIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the failure message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a half-bound object from ever existing; callers never see a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
