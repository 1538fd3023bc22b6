/*
 * Shows a list of user records in a RecyclerView. Each row is inflated from user_list_item, its
 * holder looks up the row's views once, and binding copies one UserListModel's email, custom id,
 * name and profile image into them. Row taps go to the shared OnClickListener as an adapter
 * position, not as the model.
 */
package com.qualanex.ediet.general.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied. getItemCount reads its size, so any change to it must be
     * followed by an adapter notify call.
     */
    private ArrayList<UserListModel> list;
    private Context mCtx;
    OnClickListener onClickListener;

    public UserListAdapter(ArrayList<UserListModel> list, Context mCtx, OnClickListener onClickListener) {
        this.list = list;
        this.mCtx = mCtx;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        UserListModel hm = list.get(position);


        // Both branches set visibility because holders are recycled: a row hidden for an empty
        // email would otherwise stay hidden for the next user. getEmail must not return null.
        if (hm.getEmail().isEmpty()) {
            holder.email.setVisibility(View.GONE);
        } else {
            holder.email.setVisibility(View.VISIBLE);
            holder.email.setText(hm.getEmail());
        }
        if (hm.getCustomId().isEmpty()) {
            holder.customId.setVisibility(View.GONE);
        } else {
            holder.customId.setVisibility(View.VISIBLE);
            // A custom id of "42" shows as "Id : 42".
            holder.customId.setText("Id : " + hm.getCustomId());
        }
        holder.name.setText(hm.getName());
        Tools.loadProfileImage(hm.getImage(), holder.image);

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so moves made since binding are reflected.
                // It is RecyclerView.NO_POSITION (-1) if the row has been removed.
                onClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView email, name, customId;
        public LinearLayout parent;
        public CircleImageView image;

        public MyViewHolder(View view) {
            super(view);

            email = (TextView) view.findViewById(R.id.email);
            parent = (LinearLayout) view.findViewById(R.id.parent);
            name = (TextView) view.findViewById(R.id.name);
            customId = (TextView) view.findViewById(R.id.customId);
            image = (CircleImageView) view.findViewById(R.id.image);

        }
    }
}
