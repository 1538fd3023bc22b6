/*
 * Shows one entry's custom fields as label and value rows inside its card. Each model carries the
 * field label in its name and the entry's value in its label, so each getter fills the view with
 * the opposite-sounding name.
 */
package com.qualanex.ediet.bodycomposition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.profile.CustomDetailsModel;

import java.util.ArrayList;

class CustomBcaAdapter extends RecyclerView.Adapter<CustomBcaAdapter.MyViewHolder> {
 private ArrayList<CustomDetailsModel> list;
 private Context mCtx;

public CustomBcaAdapter(ArrayList<CustomDetailsModel> list,Context context){
    this.list=list;
    this.mCtx=context;
}

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_bca_item,viewGroup, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final  CustomDetailsModel model=list.get(i);
        viewHolder.label.setText(model.getName());
        // A value that is empty or only whitespace shows as "-". For example, "  " becomes "-".
        if(model.getLabel().trim().isEmpty()){
            viewHolder.value.setText("-");
        }
        else{
            viewHolder.value.setText(model.getLabel());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView label, value;

        public MyViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.label);
            value = view.findViewById(R.id.value);
        }
    }

}
