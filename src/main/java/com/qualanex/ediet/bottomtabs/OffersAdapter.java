/*
 * Binds a list of offers into a RecyclerView, filling each row with name, description and expiry.
 * A row shows the offer's own image when its URL is non-blank and not the text "null"; otherwise
 * it shows two layouts over a built-in coupon drawable. Taps on the image or the back view both
 * pass the row position to the listener set through setOnClickListener. The list is used by
 * reference, so its size and order decide what is shown.
 */
package com.qualanex.ediet.bottomtabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.MyViewHolder> {
    /**
     * Held, not copied: changes to the caller's list show up after the adapter is notified.
     */
    private ArrayList<OffersModel> list;
    private Context mCtx;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OffersAdapter(ArrayList<OffersModel> arrayList, Context context) {
        this.list = arrayList;
        this.mCtx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.offer_list_item, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        // Position i must be within the list, since getItemCount reports its size.
        OffersModel currentItem = list.get(i);
        holder.name.setText(currentItem.getName());
        holder.desc.setText(currentItem.getContent());
        holder.expire.setText("Valid Till : "+currentItem.getExpiry());
        // An offer with a usable image hides both overlay layouts, since the image stands in for
        // them.
        if (!currentItem.getUrl().trim().isEmpty() && !currentItem.getUrl().trim().equalsIgnoreCase("null")) {
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);
            Tools.loadImageIntoImageView(currentItem.getUrl(),holder.backImage);
        }else {
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
            // Clearing Glide first stops a load started for a recycled row from later replacing
            // the coupon drawable.
            Glide.with(holder.backImage).clear(holder.backImage);
            holder.backImage.setImageResource(R.drawable.illustration_coupon);
        }
        // Both listeners capture the position at bind time, so a click reports that index until
        // the row is rebound.
        holder.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(i);
            }
        });
        holder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches each row's child views once, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, desc, expire;
        ImageView backImage,unlock;
        View back;
        LinearLayout layout1,layout2;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(com.stripe.android.payments.R.id.name);
            desc = view.findViewById(R.id.desc);
            expire = view.findViewById(R.id.expire);
            backImage = view.findViewById(R.id.backImage);
            unlock = view.findViewById(R.id.unlock);
            layout1 = view.findViewById(R.id.layout1);
            layout2 = view.findViewById(R.id.layout2);
            back = view.findViewById(R.id.back);
        }
    }
}
