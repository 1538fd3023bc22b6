/*
 * Shows each option of a food item as a row from FoodOptionListRowBinding, reading the list at
 * bind time. Every bind sets each optional view to either visible or gone, so a recycled row never
 * keeps a previous option's state.
 */
package com.qualanex.ediet.diet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.FoodOptionListRowBinding;

import java.util.ArrayList;

// Lists the options of a food item: name, quantity, calories when flagged, and notes.
public class FoodOptionsAdapter extends RecyclerView.Adapter<FoodOptionsAdapter.MyViewHolder> {

    /**
     * Held by reference; a caller that changes the list must notify the adapter itself.
     */
    private ArrayList<FoodOptionsModel> list;

    public FoodOptionsAdapter(ArrayList<FoodOptionsModel> list, Context mCtx, boolean recipe_flag) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here because RecyclerView adds the row itself; parent is passed only for
        // layout params.
        return new MyViewHolder(FoodOptionListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FoodOptionsModel model = list.get(position);
        FoodOptionListRowBinding b = holder.binding;
        b.foodName.setText(Tools.toTitleCase(model.getFoodName()));
        b.foodQuant.setText(Tools.toTitleCase(model.getFoodQuant()));
        // Blankness is judged after trimming, so a quantity made only of spaces hides the view.
        b.foodQuant.setVisibility(model.getFoodQuant().trim().isEmpty() ? View.GONE : View.VISIBLE);
        if (model.getFoodCalorieFlag()) {
            b.foodCal.setVisibility(View.VISIBLE);
            b.foodCal.setText(model.getFoodCalories() + " Cal.");
        } else {
            b.foodCal.setVisibility(View.GONE);
        }
        // Notes show only when something other than whitespace remains.
        if (model.getFoodNotes().trim().isEmpty()) {
            b.foodNotes.setVisibility(View.GONE);
        } else {
            b.foodNotes.setVisibility(View.VISIBLE);
            b.foodNotes.setText(model.getFoodNotes());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        FoodOptionListRowBinding binding;

        public MyViewHolder(FoodOptionListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
