/*
 * Binds weight log entries to list rows. Each row shows the formatted date, the weight as
 * Tools.getWeightToShow renders it with this adapter's context, and a coloured dot chosen from the
 * entry's isIncreased value.
 */
package com.qualanex.ediet.bottomtabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

public class WeightLogAdapter extends RecyclerView.Adapter<WeightLogAdapter.MyViewHolder> {
    private Context mCtx;
    private ArrayList<WeightLogModel> list;




    public WeightLogAdapter(ArrayList<WeightLogModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date, weight;
        ImageView indicator;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
            weight = (TextView) view.findViewById(R.id.weight);

            indicator=view.findViewById(R.id.indicator);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.weight_log_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WeightLogModel recipeModel = list.get(position);
        holder.date.setText(Tools.getUSDateFormat(recipeModel.getDate()));
        holder.weight.setText(Tools.getWeightToShow(recipeModel.getWeight(), mCtx));
        // Value 0 makes the dot INVISIBLE, which keeps its space in the row; 1 shows a red dot,
        // and any other value, e.g. -1 or 2, shows a green one.
        if(recipeModel.isIncreased()==0){
            holder.indicator.setVisibility(View.INVISIBLE);
        }else
        if(recipeModel.isIncreased()==1){
            // VISIBLE is set again in both coloured branches because a recycled holder may still
            // be INVISIBLE from a row with value 0.
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.setImageResource(R.drawable.circle_red);
        }else{
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.setImageResource(R.drawable.circle_green_new);
        }


    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null; its size is the row count.
        return list.size();
    }
}
