/*
 * Binds referral offers into cards. Each row shows the offer's name, description and required
 * referral count, the user's active referral count from shared preferences, and a reward image and
 * text chosen by offer type. The eligible and redeemed flags decide which of three actions is
 * shown: share, redeem or a redeemed label. Share taps go to a Utils.OnClickListener with the row
 * position, and redeem taps go to OnOfferRedeemed with the offer id and type; both listeners are
 * set through setters after construction.
 */
package com.qualanex.ediet.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

public class ReferOfferAdapter extends RecyclerView.Adapter<ReferOfferAdapter.MyViewHolder> {

    private Context mCtx;
    private ArrayList<ReferOfferModel> list;

    private com.qualanex.ediet.Utils.OnClickListener onClickListener;

    /**
     * The bind code calls this listener without a null check, so it must be set before any redeem
     * button can be tapped.
     */
    public void setOnOfferRedeemed(OnOfferRedeemed onOfferRedeemed) {
        this.onOfferRedeemed = onOfferRedeemed;
    }

    public void setOnClickListener(com.qualanex.ediet.Utils.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnOfferRedeemed onOfferRedeemed;

    public ReferOfferAdapter(ArrayList<ReferOfferModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, desc, discount, req, done;
        CardView card;
        ImageView image;
        TextView share, redeem, redeemed;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            desc = itemView.findViewById(R.id.desc);
            discount = itemView.findViewById(R.id.discount);
            req = itemView.findViewById(R.id.req);
            done = itemView.findViewById(R.id.done);
            card = itemView.findViewById(R.id.card);
            image = itemView.findViewById(R.id.image);

            share = itemView.findViewById(R.id.share);
            redeem = itemView.findViewById(R.id.redeem);
            redeemed = itemView.findViewById(R.id.redeemed);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_offer_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReferOfferModel model = list.get(position);

        holder.name.setText(model.getName());
        holder.desc.setText(model.getDescription());
        holder.req.setText(model.getNoRefer());
        // The same stored active_ref count, default "0", appears on every row rather than a value
        // per offer.
        holder.done.setText(Tools.getGeneralSharedPref(mCtx).getString("active_ref", "0"));

        // With discount 10, type "1" reads "Get 10% Discount" and type "2" reads "Get 10% Free
        // Plan". Any other type ignores the discount and offers a gift hamper.
        if (model.getType().equalsIgnoreCase("1")) {
            holder.image.setImageResource(R.drawable.illustration_discount);
            holder.discount.setText("Get " + model.getDiscount() + "% Discount");
        } else if (model.getType().equalsIgnoreCase("2")) {
            holder.image.setImageResource(R.drawable.illustration_cash_back);
            holder.discount.setText("Get " + model.getDiscount() + "% Free Plan");
        } else {
            holder.image.setImageResource(R.drawable.illustration_coupon);
            holder.discount.setText("Get a Gift Hamper");
        }

        // Visibility is reset on every bind because holders are reused. The redeemed label starts
        // hidden, eligibility then picks redeem or share, and a redeemed offer finally hides both
        // buttons and shows only its label.
        holder.redeemed.setVisibility(View.GONE);

        if (model.isEligible()) {
            holder.share.setVisibility(View.GONE);
            holder.redeem.setVisibility(View.VISIBLE);
        } else {
            holder.share.setVisibility(View.VISIBLE);
            holder.redeem.setVisibility(View.GONE);
        }

        if (model.isRedeemed()) {
            holder.redeemed.setVisibility(View.VISIBLE);
            holder.share.setVisibility(View.GONE);
            holder.redeem.setVisibility(View.GONE);
        }

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap acts only while neither redeem nor the redeemed label is showing, which
                // means only for offers that are neither eligible nor redeemed.
                if (holder.redeem.getVisibility() != View.VISIBLE && holder.redeemed.getVisibility() != View.VISIBLE) {
                    onClickListener.onClick(position);
                }
            }
        });

        holder.redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOfferRedeemed.onRedeem(model.getId(), model.getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The host implements this to redeem an offer; it receives the offer's id and type strings as
     * stored in the model.
     */
    public interface OnOfferRedeemed {
        void onRedeem(String offer_id, String type);
    }
}
