/*
 * Binds each body measurement entry to a card that shows date, weight, BMI, BMR, body fat,
 * deviation and notes, plus a nested list of the entry's custom fields. The adapter reads the list
 * object passed in by the activity, so changes to it appear after notifyDataSetChanged. Taps on
 * the view-more link report the row position through the listener given to setOnClickListener.
 */
package com.qualanex.ediet.bodycomposition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

public class CompositionAdapter extends RecyclerView.Adapter<CompositionAdapter.MyViewHolder> {

    /**
     * Shared with the activity, not copied. The adapter only reads it.
     */
    private ArrayList<CompositionModel> compositionList;
    private Context mCtx;
    private OnClickListener onClickListener;

    /**
     * Optional. With no listener set, view-more taps are ignored.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, weight, bmi, bmr, bf, deviation, notes, viewMore;
        CardView itemBack;
        public RecyclerView customDetailsRecycler;

        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            weight = view.findViewById(R.id.weight);
            bmi = view.findViewById(R.id.bmi);
            bmr = view.findViewById(R.id.bmr);
            bf = view.findViewById(R.id.bf);
            deviation = view.findViewById(R.id.deviation);
            itemBack = view.findViewById(R.id.itemBack);
            notes = view.findViewById(R.id.notes);
            customDetailsRecycler=view.findViewById(R.id.re);
            viewMore=view.findViewById(R.id.viewMore);
        }
    }


    public CompositionAdapter(ArrayList<CompositionModel> notificationList, Context mCtx) {
        this.compositionList = notificationList;
        this.mCtx = mCtx;
    }

    @Override
    public CompositionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.composition_list_row, parent, false);

        return new CompositionAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CompositionAdapter.MyViewHolder holder, int position) {
        final CompositionModel composition = compositionList.get(position);
        // Date and weight pass through Tools helpers for display. The other values are shown
        // exactly as received.
        holder.date.setText(Tools.getUSDateFormat(composition.getDate()));
        holder.bmi.setText(composition.getBmi());
        holder.bmr.setText(composition.getBmr());
        holder.weight.setText("Weight : " + Tools.getWeightToShow(composition.getWeight(), mCtx));
        holder.bf.setText(composition.getBf());
        holder.deviation.setText(composition.getDeviation());
        holder.notes.setText(composition.getNotes());
        // The view-more link appears only when inbody is "true", in any case. The "false" default
        // from parsing hides it.
        if(composition.getInbody().equalsIgnoreCase("true")){
            holder.viewMore.setVisibility(View.VISIBLE);
        }
        else {
            holder.viewMore.setVisibility(View.GONE);
        }
        // getAdapterPosition is read at click time instead of capturing position, so the reported
        // index follows the row if items move after binding.
        holder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
        // A new nested adapter and layout manager are made on every bind, because a recycled
        // holder must show the new entry's custom fields.
        CustomBcaAdapter customBcaAdapter=new CustomBcaAdapter(composition.getCustomDetails(),mCtx);
        holder.customDetailsRecycler.setLayoutManager(new LinearLayoutManager(mCtx));
        holder.customDetailsRecycler.setAdapter(customBcaAdapter);


    }

    @Override
    public int getItemCount() {
        return compositionList.size();
    }


}
