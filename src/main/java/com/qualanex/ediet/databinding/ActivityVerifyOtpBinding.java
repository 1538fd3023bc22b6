/*
 * Gives typed access to sixteen required views of the activity_verify_otp layout under a
 * LinearLayout root. They include a CheckBox, six EditText fields named edit1 to edit6, two
 * clickable-style LinearLayouts held in proceed and resendLayout, and several TextViews. Both
 * inflate overloads inflate the layout and pass the root to bind. bind checks each id in a fixed
 * order, builds the binding only when all sixteen are found, and otherwise throws a
 * NullPointerException naming the first missing id. Every field is final and set once by the
 * private constructor.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * agree is the CheckBox, while checkAgree is a separate LinearLayout. The two are found by
   * different ids, and bind does not check that one sits inside the other.
   */
  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView body;

  /**
   * Found under the id check_agree. Several fields here use camel case for snake-case ids, such as
   * resend_code to resendCode and timer_time to timerTime, so search the layout by the id, not the
   * field name.
   */
  @NonNull
  public final LinearLayout checkAgree;

  /**
   * edit1 through edit6 are distinct EditText fields, not an array. Each has its own id lookup and
   * constructor argument, so adding or removing one means changing the field list, the constructor
   * and bind together.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final EditText edit5;

  @NonNull
  public final EditText edit6;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView resendCode;

  /**
   * resendLayout keeps its camel-case id, unlike resend_code just above it, so the two naming
   * styles are mixed within this one layout.
   */
  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView timerTime;

  @NonNull
  public final TextView title;

  private ActivityVerifyOtpBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView back, @NonNull TextView body, @NonNull LinearLayout checkAgree,
      @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3,
      @NonNull EditText edit4, @NonNull EditText edit5, @NonNull EditText edit6,
      @NonNull LinearLayout proceed, @NonNull TextView resendCode,
      @NonNull LinearLayout resendLayout, @NonNull TextView terms, @NonNull TextView timerTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.back = back;
    this.body = body;
    this.checkAgree = checkAgree;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.edit6 = edit6;
    this.proceed = proceed;
    this.resendCode = resendCode;
    this.resendLayout = resendLayout;
    this.terms = terms;
    this.timerTime = timerTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout's own root, which is what bind and
    // getRoot work with. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_verify_otp, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.check_agree;
      LinearLayout checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      // The EditText lookups run in numeric order. If edit3 and edit5 are both absent, the
      // exception names edit3 and edit5 stays unreported.
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.edit5;
      EditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.edit6;
      EditText edit6 = ViewBindings.findChildViewById(rootView, id);
      if (edit6 == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      // Here id moves from R.id.resend_code to R.id.resendLayout, and a null result at this point
      // makes the message name resendLayout.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor takes its arguments in the same order as the lookups. A mismatch between
      // two same-typed views, such as two EditTexts or two TextViews, would compile and bind the
      // wrong view silently.
      return new ActivityVerifyOtpBinding((LinearLayout) rootView, agree, back, body, checkAgree,
          edit1, edit2, edit3, edit4, edit5, edit6, proceed, resendCode, resendLayout, terms,
          timerTime, title);
    }
    // Resolves the last assigned id, which is always the one whose lookup returned null, into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
