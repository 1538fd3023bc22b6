/*
 * Binds each BannerModel's image into one item through Tools.loadImageIntoImageView. The list is
 * taken at construction and has no setter.
 */
package com.qualanex.ediet.blogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.BannerListItemBinding;

import java.util.ArrayList;

/**
 * Banner pictures of a carousel.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.MyViewHolder> {

    private ArrayList<BannerModel> list;
    private Context mCtx;

    public BannerAdapter(ArrayList<BannerModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(BannerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only the image is bound. Items have no click handling.
        Tools.loadImageIntoImageView(list.get(position).getImage(), holder.binding.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept so that binding reads the image view directly.
         */
        final BannerListItemBinding binding;

        MyViewHolder(BannerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
