/*
 * Binds the coupons screen's layout to seven typed views, including a code EditText, an apply
 * TextView and a RecyclerView named re. The inflate overloads build the tree from
 * R.layout.activity_all_coupons and pass it to bind. bind either returns a fully populated binding
 * or throws NullPointerException naming the first id it could not resolve.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityAllCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final EditText code;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView noDiscount;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance has passed through bind's null checks first.
   */
  private ActivityAllCouponsBinding(@NonNull LinearLayout rootView, @NonNull TextView apply,
      @NonNull EditText code, @NonNull RelativeLayout noData, @NonNull ImageView noDiscount,
      @NonNull LinearLayout promoLayout, @NonNull RecyclerView re, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.apply = apply;
    this.code = code;
    this.noData = noData;
    this.noDiscount = noDiscount;
    this.promoLayout = promoLayout;
    this.re = re;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the branch below doing any adding, so the value returned is
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_all_coupons, parent, false);
    // With a null parent this branch throws NullPointerException, so attachment needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run apply, code, noData, noDiscount, promoLayout, re, toolbar; a layout lacking both
   * code and re is reported as missing code.
   */
  @NonNull
  public static ActivityAllCouponsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDiscount;
      ImageView noDiscount = ViewBindings.findChildViewById(rootView, id);
      if (noDiscount == null) {
        break missingId;
      }

      id = R.id.promoLayout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local is non-null at this point; the cast fails with ClassCastException unless the
      // root view is a LinearLayout.
      return new ActivityAllCouponsBinding((LinearLayout) rootView, apply, code, noData, noDiscount,
          promoLayout, re, toolbar);
    }
    // Only reached through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
