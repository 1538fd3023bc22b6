// View binding for res/layout/activity_service_details.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Typed references to the nine required views of activity_service_details, among them a WebView
 * and an ImageView, under a LinearLayout root. The private constructor leaves bind as the only way
 * to obtain one, directly or through either inflate.
 */
public final class ActivityServiceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView freeStatus;

  @NonNull
  public final WebView htmlWeb;

  @NonNull
  public final TextView includedText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityServiceDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView banner, @NonNull TextView duration, @NonNull TextView freeStatus,
      @NonNull WebView htmlWeb, @NonNull TextView includedText, @NonNull LinearLayout priceLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.banner = banner;
    this.duration = duration;
    this.freeStatus = freeStatus;
    this.htmlWeb = htmlWeb;
    this.includedText = includedText;
    this.priceLayout = priceLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is attached afterwards by addView.
    // So bind always gets the layout root, and a null parent must not be combined with true.
    View root = inflater.inflate(R.layout.activity_service_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailsBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception can name whichever id failed.
    int id;
    // Nine lookups run in fixed order, amount first and toolbar last. A null result breaks
    // straight to the throw, so later views are not searched and only the first missing id is
    // reported.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.freeStatus;
      TextView freeStatus = ViewBindings.findChildViewById(rootView, id);
      if (freeStatus == null) {
        break missingId;
      }

      id = R.id.htmlWeb;
      // findChildViewById searches below rootView, so the root itself is never matched by id.
      WebView htmlWeb = ViewBindings.findChildViewById(rootView, id);
      if (htmlWeb == null) {
        break missingId;
      }

      id = R.id.includedText;
      TextView includedText = ViewBindings.findChildViewById(rootView, id);
      if (includedText == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails this cast.
      return new ActivityServiceDetailsBinding((LinearLayout) rootView, amount, banner, duration,
          freeStatus, htmlWeb, includedText, priceLayout, title, toolbar);
    }
    // Turns the numeric id into its resource name for the message, e.g. one ending in :id/htmlWeb.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
