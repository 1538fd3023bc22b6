/*
 * Binds a list of ProgramModel entries to card rows in a RecyclerView. Each row shows the model's
 * name, uses its backgroundId as the card colour, and loads its image when the link is not empty.
 * The adapter keeps the list reference it is given, so setItems replaces the whole list and
 * redraws every row. Taps go to the single listener set through setmOnItemClickListener.
 */
package com.qualanex.ediet.programs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.ProgramsDashboardListItemBinding;

import java.util.List;

/**
 * The programs screen's list: name, image and the card colour each model carries. setItems swaps
 * the shown list (one per tab). A tap reports the position in the current list.
 */
public class ProgramsGridWithImageAdapter extends RecyclerView.Adapter<ProgramsGridWithImageAdapter.MyViewHolder> {

    private Context context;
    private List<ProgramModel> items;
    private OnClickListener mOnItemClickListener;

    public ProgramsGridWithImageAdapter(Context context, List<ProgramModel> items) {
        this.context = context;
        this.items = items;
    }

    public List<ProgramModel> getItems() {
        return items;
    }

    public void setItems(List<ProgramModel> items) {
        this.items = items;
        // Redraws every row, since the new list may differ from the old one in both length and
        // content.
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ProgramsDashboardListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProgramModel model = items.get(position);
        holder.binding.text.setText(model.getName());
        // backgroundId goes straight to setCardBackgroundColor, so it must hold a colour value,
        // not a resource id; the default 0 draws a transparent card.
        holder.binding.card.setCardBackgroundColor(model.getBackgroundId());
        // getImageLink() must not be null, because isEmpty() is called on it; an empty link skips
        // the image load.
        if (!model.getImageLink().isEmpty()) Tools.loadImageIntoImageView(model.getImageLink(), holder.binding.image);
        holder.binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays right after rows move; with no listener set, the tap does
                    // nothing.
                    mOnItemClickListener.onClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ProgramsDashboardListItemBinding binding;

        MyViewHolder(ProgramsDashboardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
