/*
 * Binds PaymentHistoryModel entries into payment-history rows and forwards taps to the
 * OnItemClicked listener passed to the constructor. onBindViewHolder fills the text fields and
 * then decides the status label and the action button in a fixed order. First come the extension,
 * renewal or neither cases, then an override for unpaid rows with payment status 4, then a
 * status-3 override. The button's final text is what its click handler reads later to pick a
 * callback, so the label and the callback always match.
 */
package com.qualanex.ediet.payments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.MyViewHolder> {

    private ArrayList<PaymentHistoryModel> paymentHistoryModelArrayList;
    private Context mCtx;
    private OnItemClicked onItemClicked;

    public PaymentHistoryAdapter(ArrayList<PaymentHistoryModel> paymentHistoryModelArrayList, Context mCtx, OnItemClicked listener) {
        this.paymentHistoryModelArrayList = paymentHistoryModelArrayList;
        this.mCtx = mCtx;
        this.onItemClicked = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PaymentHistoryModel paymentHistoryModel = paymentHistoryModelArrayList.get(position);

        holder.packageName_textView.setText(paymentHistoryModel.getProgramName());
        holder.packageDuration_textView.setText(paymentHistoryModel.getProgramDuration());
        holder.packageAmount_textView.setText(paymentHistoryModel.getAmount());
        holder.purchaseDate_textView.setText(Tools.getUSDateFormat(paymentHistoryModel.getPurchaseDate()));
        holder.packageDiscount_textView.setText(paymentHistoryModel.getDiscount());

        // This is only the starting label; the payment-status checks further down may overwrite it
        // with "Pending".
        if (paymentHistoryModel.isStatus()) {
            holder.status.setText("Paid");
        } else {
            holder.status.setText("Failed");
        }

        // Extension is checked before renewal, so an item flagged as both shows "Extend". Details
        // is centred when the button shows. INVISIBLE keeps the button's space, and details is
        // then aligned to the start.
        if (paymentHistoryModel.isExtension()) {
            holder.extension_button.setVisibility(View.VISIBLE);
            holder.extension_button.setText("Extend");
            holder.details.setGravity(Gravity.CENTER);
        } else if (paymentHistoryModel.isRenewal()) {
            holder.extension_button.setVisibility(View.VISIBLE);
            holder.extension_button.setText("Renew");
            holder.details.setGravity(Gravity.CENTER);
        } else {
            holder.extension_button.setVisibility(View.INVISIBLE);
            holder.details.setGravity(Gravity.START);
        }

        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClicked != null) {
                    onItemClicked.onDetailsClicked(holder.getAdapterPosition());
                }
            }
        });

        holder.extension_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is chosen from the button's current text, not from the model. "Pay
                // Now", set in the status-4 branch, falls through to onPendingPayment.
                if (holder.extension_button.getText().toString().equalsIgnoreCase("Extend")) {
                    onItemClicked.onExtension(view, holder.getAdapterPosition());
                } else if (holder.extension_button.getText().toString().equalsIgnoreCase("Renew")) {
                    onItemClicked.onRenewal(view, holder.getAdapterPosition());
                } else {
                    onItemClicked.onPendingPayment(holder.getAdapterPosition());
                }
            }
        });

        // This runs after the extension block and overrides it. For example, an unpaid extension
        // row with status 4 shows "Pay Now" and "Pending" and hides details.
        if (!paymentHistoryModel.isStatus() && paymentHistoryModel.getPaymentStatus() == 4) {
            holder.details.setVisibility(View.GONE);
            holder.extension_button.setVisibility(View.VISIBLE);
            holder.extension_button.setText("Pay Now");
            holder.status.setText("Pending");
        } else {
            holder.details.setVisibility(View.VISIBLE);
        }
        // Status 3 shows "Pending" even when isStatus is true, replacing "Paid".
        if (paymentHistoryModel.getPaymentStatus() == 3) {
            holder.status.setText("Pending");
        }
        // Bundle rows hide the duration section. The else branch restores it on recycled holders.
        if (paymentHistoryModel.isBundle()) {
            holder.layDuration.setVisibility(View.GONE);
        } else {
            holder.layDuration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return paymentHistoryModelArrayList.size();
    }

    /**
     * Every callback receives the holder's adapter position at click time. Extend and Renew also
     * receive the tapped view.
     */
    public interface OnItemClicked {

        void onDetailsClicked(int position);

        void onExtension(View view, int position);

        void onRenewal(View view, int position);

        void onPendingPayment(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView packageName_textView, packageDuration_textView, packageAmount_textView,
                packageDiscount_textView, purchaseDate_textView, extension_button, status, details;
        LinearLayout layDuration;

        public MyViewHolder(View itemView) {
            super(itemView);
            packageName_textView = itemView.findViewById(R.id.packageName_id);
            packageDuration_textView = itemView.findViewById(R.id.packageDuration_id);
            packageAmount_textView = itemView.findViewById(R.id.packageAmount_id);
            packageDiscount_textView = itemView.findViewById(R.id.packageDiscount_id);
            purchaseDate_textView = itemView.findViewById(R.id.packageDate_id);
            extension_button = itemView.findViewById(R.id.extension_id);
            status = itemView.findViewById(R.id.status);
            details = itemView.findViewById(R.id.details);
            layDuration = itemView.findViewById(R.id.layDuration);
        }
    }
}
