/*
 * Binds the select_services_list_item layout to typed fields for a service card. These are the
 * amount, choose, details, duration, freeStatus and serviceName text views, a banner image and a
 * price LinearLayout. inflate builds the card and passes it to bind. bind resolves all eight
 * children in order and throws a NullPointerException naming the first one absent. The root must
 * be a LinearLayout, and it is reachable only through getRoot, not through a public field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SelectServicesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView choose;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView freeStatus;

  /**
   * Found as a child by id, so it is a view inside the card rather than the root.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView serviceName;

  /**
   * Private, so only bind calls it, after every lookup has returned a view.
   */
  private SelectServicesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView banner, @NonNull TextView choose, @NonNull TextView details,
      @NonNull TextView duration, @NonNull TextView freeStatus,
      @NonNull LinearLayout priceLayout, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.amount = amount;
    this.banner = banner;
    this.choose = choose;
    this.details = details;
    this.duration = duration;
    this.freeStatus = freeStatus;
    this.priceLayout = priceLayout;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectServicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectServicesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params. Attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_services_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectServicesListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves it naming the failed view. With
    // amount and banner both missing, amount is reported because it is checked first.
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

      id = R.id.choose;
      TextView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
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

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout surfaces as
      // ClassCastException after all eight lookups have passed.
      return new SelectServicesListItemBinding((LinearLayout) rootView, amount, banner, choose,
          details, duration, freeStatus, priceLayout, serviceName);
    }
    // getResourceName gives the id's full resource name for the message, so the error shows which
    // view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
