/*
 * A RecyclerView adapter that shows one row per InstallmentModel with its amount and date. Unpaid
 * rows show a pay-now control whose tap reports the row's position to the listener installed by
 * setOnClickListener. Paid rows hide that control and show how the installment was paid. The
 * adapter keeps the caller's list reference, so the caller must notify it after changing that
 * list.
 */
package com.qualanex.ediet.payments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;

import java.util.ArrayList;

public class InstallmentViewAdapter extends RecyclerView.Adapter<InstallmentViewAdapter.MyViewHolder> {

    private ArrayList<InstallmentModel> list;
    private Context mCtx;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public InstallmentViewAdapter(ArrayList<InstallmentModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.installment_view_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InstallmentModel model = list.get(position);

        holder.amount.setText(model.getAmount());
        holder.date.setText(model.getDate());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. getAbsoluteAdapterPosition returns the row's current position, which is -1
        // (NO_POSITION) if the row has been removed.
        holder.payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });

        // Both branches set both visibilities because recycled holders keep the state from their
        // previous row.
        if (model.getStatus()) {
            holder.mode.setVisibility(View.VISIBLE);
            holder.payNow.setVisibility(View.GONE);
            // A mode of "card" is shown as "Paid Via\nCARD", and an empty mode is shown as just
            // "Paid".
            if (!model.getMode().isEmpty()) {
                holder.mode.setText("Paid Via\n" + model.getMode().toUpperCase());
            } else {
                holder.mode.setText("Paid");
            }
        } else {
            holder.mode.setVisibility(View.GONE);
            holder.payNow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView date, amount, payNow, mode;

        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            amount = view.findViewById(R.id.amount);
            payNow = view.findViewById(R.id.payNow);
            mode = view.findViewById(R.id.mode);
        }
    }
}
