/*
 * Binds testimonial models to review cards in a RecyclerView and passes taps on to an optional
 * listener. The adapter reads the caller's list directly, so the caller must notify it after
 * changing that list. The listener is set separately with setOnClickListener and may never be set.
 */
package com.qualanex.ediet.blogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.ReviewsListItemBinding;

import java.util.ArrayList;

/**
 * Testimonial cards. A tap reports the card's position.
 */
public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read the caller's current
     * contents.
     */
    private ArrayList<ReviewsModel> list;
    private Activity activity;
    /**
     * Null until setOnClickListener runs; taps are ignored while it is null.
     */
    private OnClickListener onClickListener;

    public ReviewsAdapter(ArrayList<ReviewsModel> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ReviewsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReviewsModel model = list.get(position);
        Tools.loadImageIntoImageView(model.getImage(), holder.binding.image);
        holder.binding.name.setText(model.getName());
        // The rating is shown twice, as text (4.5 gives "4.5") and as stars on the rating bar.
        holder.binding.rating.setText("" + model.getRating());
        holder.binding.ratingBar.setRating(model.getRating());
        Tools.setHTMLData(holder.binding.review, model.getReview());
        // getTitle must not return null here; ReviewsModel starts the title as an empty string.
        // The else branch sets VISIBLE again because a recycled holder may still carry GONE from
        // an earlier row.
        if (model.getTitle().isEmpty()) {
            holder.binding.title.setVisibility(View.GONE);
        } else {
            holder.binding.title.setVisibility(View.VISIBLE);
            holder.binding.title.setText(model.getTitle());
        }
        holder.binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The position is read when the tap happens, not captured during binding, so
                    // it stays right after items move.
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
        final ReviewsListItemBinding binding;

        MyViewHolder(ReviewsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
