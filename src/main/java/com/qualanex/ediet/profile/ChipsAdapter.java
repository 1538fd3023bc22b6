/*
 * Shows a list of ChipsModel entries as chips, each with the name, its first letter and a close
 * icon. Tapping close passes the view and the chip's current adapter position to the
 * OnClickListener given at construction. The adapter itself changes neither its list nor its rows.
 */
package com.qualanex.ediet.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;

import java.util.ArrayList;

public class ChipsAdapter extends RecyclerView.Adapter<ChipsAdapter.MyViewHolder> {
    private ArrayList<ChipsModel> chips;
    private Context mCtx;
    private OnClickListener onClickListener;

    /**
     * Callback for the close icon; pos is the adapter position at tap time and can be
     * RecyclerView.NO_POSITION while the row is being removed.
     */
    public interface OnClickListener {
        void onClose(View v, int pos);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView letter, label;
        ImageView close;

        public MyViewHolder(View view) {
            super(view);
            letter = view.findViewById(R.id.letter);
            label = view.findViewById(R.id.label);
            close = view.findViewById(R.id.close);
        }
    }


    public ChipsAdapter(ArrayList<ChipsModel> list, Context mCtx, OnClickListener onClickListener) {
        this.chips = list;
        this.mCtx = mCtx;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chip_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ChipsModel model = chips.get(position);
        holder.label.setText(model.name);
        // An empty name makes charAt throw and a null name throws as well; either way the letter
        // falls back to a dash.
        try {
            holder.letter.setText(model.name.charAt(0) + "");
        } catch (Exception e) {
            holder.letter.setText("-");
        }
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                onClickListener.onClose(view, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return chips.size();
    }
}
