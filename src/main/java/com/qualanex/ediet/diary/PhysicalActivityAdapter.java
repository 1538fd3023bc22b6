/*
 * Shows a list of logged physical activities, one workout_list_row per ActivityModel. Taps on a
 * row's delete icon go to a listener set through setOnClickListener, which receives the row's
 * adapter position.
 */
package com.qualanex.ediet.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.physicalactivity.ActivityModel;

import java.util.ArrayList;

public class PhysicalActivityAdapter extends RecyclerView.Adapter<PhysicalActivityAdapter.MyViewHolder> {

    private ArrayList<ActivityModel> list;
    private String[] colors;
    private Context mCtx;
    private OnClickListener onClickListener;
    public interface OnItemClickListener extends OnClickListener {}

    public PhysicalActivityAdapter(ArrayList<ActivityModel> list, Context ctx) {
        this.list = list;
        this.mCtx = ctx;
        colors = new String[]{"#f9404e", "#8147bd", "#62c37b", "#2385be", "#f49152", "#7a64eb", "#b14277"};
    }

    /**
     * Optional; while it is unset, delete taps do nothing.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ActivityModel model = list.get(position);
        holder.title.setText(model.getTitle());
        // Joins count and unit with a space, so "30" and "min" gives "30 min". The line is hidden
        // below when the count is empty.
        holder.duration.setText(model.getCount() + " " + model.getUnit());
        holder.secondary.setText(model.getReps_count() + " " + model.getReps());
        if(model.getCount().isEmpty()) {
            holder.duration.setVisibility(View.GONE);
        } else {
            holder.duration.setVisibility(View.VISIBLE);
        }
        // The reps line follows the same rule, keyed on the reps count.
        if(model.getReps_count().isEmpty()) {
            holder.secondary.setVisibility(View.GONE);
        } else {
            holder.secondary.setVisibility(View.VISIBLE);
        }
        // Shows the title's first character, so the title must be non-empty or charAt throws.
        holder.placeHolder.setText("" + model.getTitle().charAt(0));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows above are inserted or removed.
                    onClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView placeHolder;
        TextView duration;
        TextView title;
        TextView secondary;
        ImageView delete;

        public MyViewHolder(View view) {
            super(view);
            placeHolder = view.findViewById(R.id.placeHolder);
            title = view.findViewById(R.id.title);
            duration = view.findViewById(R.id.duration);
            delete = view.findViewById(R.id.delete);
            secondary = view.findViewById(R.id.secondary);
        }
    }
}
