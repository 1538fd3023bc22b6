/*
 * Binds the meal_change_chat_item layout, whose root is a CardView, exposing two LinearLayout
 * containers, two TextViews and a Spinner. bind resolves the five children by id in a fixed order
 * and either builds the binding through the private constructor or throws naming the first missing
 * id; the inflate overloads only create the tree and call bind.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class MealChangeChatItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout mealDate;

  @NonNull
  public final LinearLayout mealType;

  @NonNull
  public final TextView mealconfirm;

  @NonNull
  public final TextView mealdateEdit;

  @NonNull
  public final Spinner mealtypeSpinner;

  /**
   * The two LinearLayout parameters sit next to each other, as do the two TextView ones, so
   * swapping a pair at the call in bind would compile and misassign the fields.
   */
  private MealChangeChatItemBinding(@NonNull CardView rootView, @NonNull LinearLayout mealDate,
      @NonNull LinearLayout mealType, @NonNull TextView mealconfirm, @NonNull TextView mealdateEdit,
      @NonNull Spinner mealtypeSpinner) {
    this.rootView = rootView;
    this.mealDate = mealDate;
    this.mealType = mealType;
    this.mealconfirm = mealconfirm;
    this.mealdateEdit = mealdateEdit;
    this.mealtypeSpinner = mealtypeSpinner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MealChangeChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealChangeChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the CardView itself, which bind casts;
    // attaching at inflation would return parent instead.
    View root = inflater.inflate(R.layout.meal_change_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealChangeChatItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.mealDate;
      LinearLayout mealDate = ViewBindings.findChildViewById(rootView, id);
      if (mealDate == null) {
        break missingId;
      }

      id = R.id.mealType;
      LinearLayout mealType = ViewBindings.findChildViewById(rootView, id);
      if (mealType == null) {
        break missingId;
      }

      id = R.id.mealconfirm;
      TextView mealconfirm = ViewBindings.findChildViewById(rootView, id);
      if (mealconfirm == null) {
        break missingId;
      }

      id = R.id.mealdateEdit;
      TextView mealdateEdit = ViewBindings.findChildViewById(rootView, id);
      if (mealdateEdit == null) {
        break missingId;
      }

      id = R.id.mealtypeSpinner;
      // The Spinner type is enforced at this assignment, so a different widget under
      // mealtypeSpinner throws ClassCastException rather than reaching the missing-id message.
      Spinner mealtypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mealtypeSpinner == null) {
        break missingId;
      }

      // All five children exist by this point; the root itself is not looked up but cast, so a
      // non-CardView root fails here.
      return new MealChangeChatItemBinding((CardView) rootView, mealDate, mealType, mealconfirm,
          mealdateEdit, mealtypeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
