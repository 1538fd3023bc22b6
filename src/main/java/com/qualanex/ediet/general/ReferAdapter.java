/*
 * Shows a list of ReferModel entries in a RecyclerView, one user_list_item row per entry.
 * onCreateViewHolder inflates the row binding and MyViewHolder keeps it, so onBindViewHolder can
 * fill the views by position without looking them up again.
 */
package com.qualanex.ediet.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.UserListItemBinding;

import java.util.ArrayList;

// Referred users in user_list_item rows: name, image, joining date and status.
public class ReferAdapter extends RecyclerView.Adapter<ReferAdapter.MyViewHolder> {

    private ArrayList<ReferModel> list;
    private Context mCtx;

    public ReferAdapter(ArrayList<ReferModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(UserListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReferModel model = list.get(position);
        holder.binding.name.setText(model.getName());
        // The row layout's email and customId views are reused here: email shows the joining date
        // and customId shows the status.
        holder.binding.email.setText(model.getDate());
        holder.binding.customId.setText(model.getStatus());
        Tools.loadProfileImage(model.getImage(), holder.binding.image);
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list itself rather than a copy, so the caller must notify
        // the adapter after changing that list.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        UserListItemBinding binding;

        public MyViewHolder(UserListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
