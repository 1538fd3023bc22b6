/*
 * Binds one all_document_list_item row, a LinearLayout root containing a LinearLayout, an
 * AppCompatImageView and three TextViews. inflate inflates the row, optionally attaches it to a
 * parent and passes the root to bind. bind looks up the five child ids in order and constructs the
 * object only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class AllDocumentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike itemBack in the chat row, this field is a child found by the back id, not the root
   * view.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView signedOn;

  @NonNull
  public final TextView title;

  /**
   * Private and called only by bind, after each of the five lookups has returned a view.
   */
  private AllDocumentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull TextView date, @NonNull AppCompatImageView icon,
      @NonNull TextView signedOn, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.icon = icon;
    this.signedOn = signedOn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllDocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here supplies only layout parameters; attaching happens below when attachToParent
    // is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.all_document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllDocumentListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The block's label is the target of every break, so control reaches the error code only
    // through a failed lookup.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.signedOn;
      TextView signedOn = ViewBindings.findChildViewById(rootView, id);
      if (signedOn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here throws ClassCastException if the inflated root has
      // another type, even though every child was found.
      return new AllDocumentListItemBinding((LinearLayout) rootView, back, date, icon, signedOn,
          title);
    }
    // With signedOn missing, for example, id still equals R.id.signedOn, and its resource name
    // ends the message passed to the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
