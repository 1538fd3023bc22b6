/*
 * Shows each DurationModel of the caller's list as a card with its plan name, duration label and
 * amount, plus its discount only when the plan has one. The adapter reads the caller's list
 * directly, so the owner changes that list and then notifies the adapter, as
 * ProgramDetailsActivity does after parsing. Taps go to a listener that is set after construction
 * through setOnClickListener and that receives the card's position.
 */
package com.qualanex.ediet.payments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.databinding.DurationListItemBinding;
import com.qualanex.ediet.programs.DurationModel;

import java.util.ArrayList;

/**
 * The plans a purchase can be extended with. A tap on a card reports its position.
 */
public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.MyViewHolder> {

    /**
     * Assigned, not copied, so the item count and the bound rows follow whatever the owner puts in
     * this list.
     */
    private ArrayList<DurationModel> list;
    private Activity activity;
    private OnClickListener onClickListener;

    public DurationAdapter(ArrayList<DurationModel> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(DurationListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DurationModel model = list.get(position);
        holder.binding.plan.setText(model.getName());
        holder.binding.duration.setText(model.getDuration());
        holder.binding.amount.setText(model.getAmount());
        holder.binding.discount.setText(model.getDiscount());
        // GONE rather than INVISIBLE, so a plan without a discount takes no space for the discount
        // text in the card.
        holder.binding.discount.setVisibility(model.isHas_discount() ? View.VISIBLE : View.GONE);
        holder.binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // matches the card's current place after items move; with no listener set, a
                    // tap does nothing.
                    onClickListener.onClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final DurationListItemBinding binding;

        MyViewHolder(DurationListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
