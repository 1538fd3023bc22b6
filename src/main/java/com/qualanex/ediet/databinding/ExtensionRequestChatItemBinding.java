/*
 * Gives typed access to the five views inside the extension request chat item, whose root is a
 * CardView rather than a LinearLayout. The two inflate overloads create the view tree and hand it
 * to bind, and bind can also wrap a tree that already exists. A binding is built only after every
 * lookup succeeds, so each field is non-null once the object exists.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ExtensionRequestChatItemBinding implements ViewBinding {
  /**
   * Typed as CardView to match the layout's root element; getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText days;

  @NonNull
  public final LinearLayout extensionDays;

  @NonNull
  public final TextView extensionconfirm;

  @NonNull
  public final LinearLayout startDate;

  @NonNull
  public final TextView startdateEdit;

  private ExtensionRequestChatItemBinding(@NonNull CardView rootView, @NonNull EditText days,
      @NonNull LinearLayout extensionDays, @NonNull TextView extensionconfirm,
      @NonNull LinearLayout startDate, @NonNull TextView startdateEdit) {
    this.rootView = rootView;
    this.days = days;
    this.extensionDays = extensionDays;
    this.extensionconfirm = extensionconfirm;
    this.startDate = startDate;
    this.startdateEdit = startdateEdit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtensionRequestChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtensionRequestChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always receives the card
    // itself.
    View root = inflater.inflate(R.layout.extension_request_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds days, extensionDays, extensionconfirm, startDate and startdateEdit in that order; the
   * first one that cannot be found ends the search, and its id, still held in id, is named in the
   * thrown exception.
   */
  @NonNull
  public static ExtensionRequestChatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.days;
      EditText days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.extensionDays;
      LinearLayout extensionDays = ViewBindings.findChildViewById(rootView, id);
      if (extensionDays == null) {
        break missingId;
      }

      id = R.id.extensionconfirm;
      TextView extensionconfirm = ViewBindings.findChildViewById(rootView, id);
      if (extensionconfirm == null) {
        break missingId;
      }

      id = R.id.startDate;
      LinearLayout startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startdateEdit;
      TextView startdateEdit = ViewBindings.findChildViewById(rootView, id);
      if (startdateEdit == null) {
        break missingId;
      }

      // rootView must be a CardView here, or the cast throws ClassCastException even though every
      // child was found.
      return new ExtensionRequestChatItemBinding((CardView) rootView, days, extensionDays,
          extensionconfirm, startDate, startdateEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
