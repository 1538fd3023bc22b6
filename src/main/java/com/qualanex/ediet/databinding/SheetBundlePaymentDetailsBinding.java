// View binding for res/layout/sheet_bundle_payment_details.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Binds the seven views of the bundle payment details sheet, including the inclusionsRe list,
 * under a LinearLayout root.
 */
public final class SheetBundlePaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView close;

  /**
   * Only the view is bound here; as with any RecyclerView, it shows no items until a caller sets
   * an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView inclusionsRe;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView program;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txndate;

  /**
   * Private; bind calls it after every lookup succeeds, so each field holds a real view.
   */
  private SheetBundlePaymentDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView close, @NonNull RecyclerView inclusionsRe, @NonNull TextView mode,
      @NonNull TextView program, @NonNull TextView status, @NonNull TextView txndate) {
    this.rootView = rootView;
    this.amount = amount;
    this.close = close;
    this.inclusionsRe = inclusionsRe;
    this.mode = mode;
    this.program = program;
    this.status = status;
    this.txndate = txndate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBundlePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBundlePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.sheet_bundle_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBundlePaymentDetailsBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which is the missing one whenever the block is left by break.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.inclusionsRe;
      // A view under this id that is not a RecyclerView throws ClassCastException on assignment
      // instead of counting as missing.
      RecyclerView inclusionsRe = ViewBindings.findChildViewById(rootView, id);
      if (inclusionsRe == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.program;
      TextView program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.txndate;
      TextView txndate = ViewBindings.findChildViewById(rootView, id);
      if (txndate == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root must also be a LinearLayout for
      // the cast.
      return new SheetBundlePaymentDetailsBinding((LinearLayout) rootView, amount, close,
          inclusionsRe, mode, program, status, txndate);
    }
    // Builds the message from the resource name; for example, a missing txndate is reported by its
    // package:id/txndate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
