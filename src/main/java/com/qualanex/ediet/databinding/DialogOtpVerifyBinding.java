/*
 * Holds typed references to eleven views of R.layout.dialog_otp_verify under a CardView root: a
 * CheckBox, a Button, two LinearLayouts, an ImageView, an EditText and five TextViews. Both
 * inflate overloads inflate the layout and pass the root to bind, which may also be called on a
 * view inflated elsewhere from this layout. bind looks up all eleven children by ID in a fixed
 * order and builds the holder only if none is missing; on the first missing ID it throws
 * NullPointerException naming it.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class DialogOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is final and set once in the constructor, so the view references
   * cannot be swapped after binding.
   */
  @NonNull
  public final CheckBox agree;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final LinearLayout checkAgree;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText otp;

  @NonNull
  public final TextView phone;

  /**
   * Filled from R.id.resend_code; the underscored ID maps to this camel-case name.
   */
  @NonNull
  public final TextView resendCode;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView terms;

  /**
   * Filled from R.id.timer_time.
   */
  @NonNull
  public final TextView timerTime;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees all eleven
   * arguments are non-null.
   */
  private DialogOtpVerifyBinding(@NonNull CardView rootView, @NonNull CheckBox agree,
      @NonNull Button btnVerify, @NonNull LinearLayout checkAgree, @NonNull ImageView close,
      @NonNull TextView desc, @NonNull EditText otp, @NonNull TextView phone,
      @NonNull TextView resendCode, @NonNull LinearLayout resendLayout, @NonNull TextView terms,
      @NonNull TextView timerTime) {
    this.rootView = rootView;
    this.agree = agree;
    this.btnVerify = btnVerify;
    this.checkAgree = checkAgree;
    this.close = close;
    this.desc = desc;
    this.otp = otp;
    this.phone = phone;
    this.resendCode = resendCode;
    this.resendLayout = resendLayout;
    this.terms = terms;
    this.timerTime = timerTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView given to bind; add this view, not a child, when placing the layout.
    return rootView;
  }

  @NonNull
  public static DialogOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the attach flag is handled by this method instead
    // of the inflater.
    View root = inflater.inflate(R.layout.dialog_otp_verify, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so whichever lookup returns null leaves its own ID in
    // id when the labelled block is exited. Example: with agree, btnVerify, checkAgree and close
    // found and desc absent, the fifth check breaks with id equal to R.id.desc, and the message
    // ends with that ID's resource name.
    missingId: {
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.checkAgree;
      // checkAgree and resendLayout are LinearLayouts; a view of another type with the same ID
      // throws ClassCastException at the assignment.
      LinearLayout checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.otp;
      // The EditText type is enforced here the same way; a different view type with R.id.otp fails
      // at this assignment.
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.resendLayout;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.timer_time;
      TextView timerTime = ViewBindings.findChildViewById(rootView, id);
      if (timerTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new DialogOtpVerifyBinding((CardView) rootView, agree, btnVerify, checkAgree, close,
          desc, otp, phone, resendCode, resendLayout, terms, timerTime);
    }
    // getResourceName gives the package:type/entry form of the missing ID for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
