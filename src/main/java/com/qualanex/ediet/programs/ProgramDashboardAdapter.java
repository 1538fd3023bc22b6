/*
 * Lists the caller's ProgramModel items as cards with a name and an image loaded through Tools.
 * The click listener comes in through the constructor. A tap hands the listener both the tapped
 * card view and the card's position, so the receiver gets the view as well as the item.
 */
package com.qualanex.ediet.programs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.ProgramsDashboardListItemBinding;

import java.util.ArrayList;

/**
 * Program cards on the dashboard. A tap reports the card view and its position.
 */
public class ProgramDashboardAdapter extends RecyclerView.Adapter<ProgramDashboardAdapter.MyViewHolder> {

    /**
     * Unlike the position-only listener of DurationAdapter, this one also passes the tapped view.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }

    private ArrayList<ProgramModel> list;
    private Activity activity;
    private OnClickListener onClickListener;

    public ProgramDashboardAdapter(ArrayList<ProgramModel> list, Activity activity, OnClickListener onClickListener) {
        this.list = list;
        this.activity = activity;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ProgramsDashboardListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProgramModel model = list.get(position);
        holder.binding.text.setText(model.getName());
        // An empty link skips the load call, so a program with no image makes no request;
        // getImageLink must not return null here.
        if (!model.getImageLink().isEmpty()) Tools.loadImageIntoImageView(model.getImageLink(), holder.binding.image);
        holder.binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the one given to the constructor
                // must not be null; the position is read when the tap happens.
                onClickListener.onClick(view, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ProgramsDashboardListItemBinding binding;

        MyViewHolder(ProgramsDashboardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
