/*
 * Lists CustomDetailsModel entries as name and value rows, adding a cm. or in. suffix chosen from
 * the saved height unit.
 */
package com.qualanex.ediet.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.CustomDetailsListItemBinding;

import java.util.ArrayList;

public class CustomDetailsAdapter extends RecyclerView.Adapter<CustomDetailsAdapter.MyViewHolder> {
    private ArrayList<CustomDetailsModel> list;
    private Context mCtx;
    /**
     * Holds the binding most recently inflated. MyViewHolder copies its label and value views in
     * field initializers, so onCreateViewHolder must assign this field before it constructs the
     * holder.
     */
    CustomDetailsListItemBinding binding;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView label = binding.label;
        TextView value = binding.value;

        public MyViewHolder(View view) {
            super(view);
        }
    }


    public CustomDetailsAdapter(ArrayList<CustomDetailsModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = CustomDetailsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        LinearLayout itemView = binding.getRoot();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CustomDetailsModel model = list.get(position);
        holder.label.setText(model.getName());
        // The unit preference defaults to cms, so the suffix is cm. unless a different unit has
        // been saved; the lookup runs on every bind.
        String val = Tools.getGeneralSharedPref(mCtx).getString("height_unit", "cms").equalsIgnoreCase("cms") ? "cm." : "in.";
        // A blank label shows a dash with no suffix; otherwise the label goes through
        // Tools.getMeasurementsToShow before the suffix is added.
        if (model.getLabel().trim().isEmpty()) {
            holder.value.setText("-");
        } else {
            holder.value.setText(Tools.getMeasurementsToShow(model.getLabel(), mCtx) + " " + val);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
