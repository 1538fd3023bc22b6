/*
 * Binds a list of referral offers to cards in a RecyclerView. Cards alternate between two
 * backgrounds and accent colours by row parity, and each headline is built from the offer's type
 * and discount. An offer with a usable image link shows that remote image in place of the default
 * card content. A tap on the card image passes the row position to the listener given to
 * setOnClickListener.
 */
package com.qualanex.ediet.bottomtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.general.ReferOfferModel;

import java.util.ArrayList;

public class ReferralDashboardAdapter extends RecyclerView.Adapter<ReferralDashboardAdapter.MyViewHolder> {
    private Context mCtx;
    private ArrayList<ReferOfferModel> list;
    /**
     * Receives the position of a tapped card; it must be set before a card can be tapped, because
     * the click handler in onBindViewHolder calls it directly.
     */
    private OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public ReferralDashboardAdapter(ArrayList<ReferOfferModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name,desc,expire;
        ImageView backImage, unlock;
        LinearLayout layout1, layout2;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            desc = (TextView) view.findViewById(R.id.desc);
            expire = (TextView) view.findViewById(R.id.expire);
            backImage = (ImageView) view.findViewById(R.id.backImage);
            unlock=view.findViewById(R.id.unlock);
            layout1=view.findViewById(R.id.layout1);
            layout2=view.findViewById(R.id.layout2);

        }
    }

    @Override
    public ReferralDashboardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referral_dashboard_list_item, parent, false);

        return new ReferralDashboardAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReferralDashboardAdapter.MyViewHolder holder, int position) {
        ReferOfferModel recipeModel = list.get(position);
        holder.desc.setText(recipeModel.getName());
        holder.expire.setText("Referrals Req. : "+recipeModel.getNoRefer());

        // Even rows get the first card and green accent, odd rows the second card and orange
        // accent, e.g. positions 0, 2, 4 green and 1, 3 orange; both branches set the same share
        // icon and differ only in tint.
        if(position%2==0) {
            holder.backImage.setImageResource(R.drawable.referral_card1);
            holder.name.setTextColor(Color.parseColor("#91BF52"));
            holder.unlock.setImageResource(R.drawable.ic_share_button_generic);
            holder.unlock.setColorFilter(Color.parseColor("#91BF52"));
        }
        else{
            holder.backImage.setImageResource(R.drawable.referral_card2);
            holder.name.setTextColor(Color.parseColor("#FFEAA956"));
            holder.unlock.setImageResource(R.drawable.ic_share_button_generic);
            holder.unlock.setColorFilter(Color.parseColor("#FFEAA956"));
        }

        // For discount 10, type "1" reads "Get 10% Discount" and type "2" reads "Get 10% Free
        // Plan"; any other type shows the fixed hamper text and ignores the discount. getType() is
        // dereferenced, so it must not be null.
        if(recipeModel.getType().equalsIgnoreCase("1")){
            holder.name.setText("Get "+recipeModel.getDiscount()+"% Discount");

        }
        else  if(recipeModel.getType().equalsIgnoreCase("2")){
            holder.name.setText("Get "+recipeModel.getDiscount()+"% Free Plan");
        }
        else {
            holder.name.setText("Get a Gift Hamper");


        }

        // A custom image replaces the default card layout unless it is missing or the default logo
        if(!recipeModel.getImageLink().equalsIgnoreCase("null") && !recipeModel.getImageLink().trim().isEmpty() && !recipeModel.getImageLink().equalsIgnoreCase("https://static.example/default-images/logo.png")) {
            // Blank links and the literal text "null" both count as missing, and so does the
            // default logo link; getImageLink() is called directly, so the link itself must not be
            // null.
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);
            Tools.loadImageIntoImageView(recipeModel.getImageLink(), holder.backImage);

        }
        else{
            // Visibility is set back explicitly because a recycled holder may still carry GONE
            // from a row that had an image; the background stays the card drawable chosen above.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
         }

        // The listener reports the position this row was bound with.
        holder.backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onClickListener.onClick(position);



            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, and its size drives the row count.
        return list.size();
    }
}
