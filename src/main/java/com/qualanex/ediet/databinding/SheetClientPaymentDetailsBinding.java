/*
 * Wraps the sheet_client_payment_details layout so its views can be reached through typed, final
 * fields. Both inflate overloads inflate the layout without attaching it and pass its root to
 * bind. bind resolves fourteen child IDs in a fixed order and hands them, with the root cast to
 * RelativeLayout, to the private constructor. A binding therefore exists only when every lookup
 * succeeded; otherwise bind throws before any instance is created, and no field changes after
 * construction.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class SheetClientPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView freeze;

  @NonNull
  public final CardView installmentCard;

  /**
   * Resolved from the resource ID installment_re, so a text search for the field name will not
   * find the ID, and the reverse; sessionsRe pairs with sessions_re the same way.
   */
  @NonNull
  public final RecyclerView installmentRe;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView program;

  @NonNull
  public final CardView sessions;

  @NonNull
  public final RecyclerView sessionsRe;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txndate;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private SheetClientPaymentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull ImageView close, @NonNull TextView duration,
      @NonNull TextView endDate, @NonNull TextView freeze, @NonNull CardView installmentCard,
      @NonNull RecyclerView installmentRe, @NonNull TextView mode, @NonNull TextView program,
      @NonNull CardView sessions, @NonNull RecyclerView sessionsRe, @NonNull TextView startDate,
      @NonNull TextView status, @NonNull TextView txndate) {
    this.rootView = rootView;
    this.amount = amount;
    this.close = close;
    this.duration = duration;
    this.endDate = endDate;
    this.freeze = freeze;
    this.installmentCard = installmentCard;
    this.installmentRe = installmentRe;
    this.mode = mode;
    this.program = program;
    this.sessions = sessions;
    this.sessionsRe = sessionsRe;
    this.startDate = startDate;
    this.status = status;
    this.txndate = txndate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetClientPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetClientPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout root that bind needs. Attaching is done by hand below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_client_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the IDs in the order written, which is alphabetical by resource name, so when several
   * views are absent the exception names the first one. For example, with both close and status
   * missing, it reports close.
   */
  @NonNull
  public static SheetClientPaymentDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its ID.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup just failed.
    missingId: {
      id = R.id.amount;
      // findChildViewById is generic, so a view found under this ID but of another class throws
      // ClassCastException at this assignment instead of reaching the break.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.freeze;
      TextView freeze = ViewBindings.findChildViewById(rootView, id);
      if (freeze == null) {
        break missingId;
      }

      id = R.id.installmentCard;
      CardView installmentCard = ViewBindings.findChildViewById(rootView, id);
      if (installmentCard == null) {
        break missingId;
      }

      id = R.id.installment_re;
      RecyclerView installmentRe = ViewBindings.findChildViewById(rootView, id);
      if (installmentRe == null) {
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

      id = R.id.sessions;
      CardView sessions = ViewBindings.findChildViewById(rootView, id);
      if (sessions == null) {
        break missingId;
      }

      id = R.id.sessions_re;
      RecyclerView sessionsRe = ViewBindings.findChildViewById(rootView, id);
      if (sessionsRe == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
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

      // Runs only after all fourteen lookups returned views. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new SheetClientPaymentDetailsBinding((RelativeLayout) rootView, amount, close,
          duration, endDate, freeze, installmentCard, installmentRe, mode, program, sessions,
          sessionsRe, startDate, status, txndate);
    }
    // getResourceName returns the package:type/entry form, so a missing close view yields a
    // message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
