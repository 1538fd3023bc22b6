/*
 * Gives typed access to the sheet_select_address layout's button text, empty-state block and list.
 * inflate builds the view tree, optionally attaches it to a parent, then hands the root to bind.
 * bind looks up the three children in order and either builds the binding or throws naming the
 * first absent ID.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView re;

  private SheetSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView basicBtn,
      @NonNull RelativeLayout noData, @NonNull RecyclerView re) {
    this.rootView = rootView;
    this.basicBtn = basicBtn;
    this.noData = noData;
    this.re = re;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so it returns the sheet root itself; a given parent
    // only contributes layout params here.
    View root = inflater.inflate(R.layout.sheet_select_address, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.basicBtn;
      TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
      if (basicBtn == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      // noData and re are both required, so a layout lacking the empty-state block fails to bind
      // even when the list is present.
      return new SheetSelectAddressBinding((LinearLayout) rootView, basicBtn, noData, re);
    }
    // getResourceName turns the failing ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
