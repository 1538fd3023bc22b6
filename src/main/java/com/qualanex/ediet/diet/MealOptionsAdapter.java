/*
 * Shows a list of meal options, each row holding a nested vertical list of that option's foods,
 * drawn by a FoodAdapter built when the row is bound. The recipe and taken flags and the
 * diary-change listener are stored here and passed into every nested adapter at bind time. Set the
 * listener and flags before rows are bound, because rows already on screen keep the values they
 * were bound with.
 */
package com.qualanex.ediet.diet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.zocomeals.menu.FoodAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class MealOptionsAdapter extends RecyclerView.Adapter<MealOptionsAdapter.MyViewHolder> {

    private ArrayList<MealOptionsModel> mealList;
    private Context mCtx;
    private OnDiaryDataChanged onDiaryDataChanged;
    private boolean taken_flag,recipe_flag;

    /**
     * Does not refresh the list, so only rows bound after this call see the new value.
     */
    public void setTaken_flag(boolean taken_flag) {
        this.taken_flag = taken_flag;
    }

    public MealOptionsAdapter(ArrayList<MealOptionsModel> mealList, Context mCtx,boolean taken_flag,boolean recipe_flag) {
        this.mealList = mealList;
        this.mCtx = mCtx;
        this.taken_flag = taken_flag;
        this.recipe_flag = recipe_flag;
    }

    public void setOnDiaryDataChanged(OnDiaryDataChanged onDiaryDataChanged) {
        this.onDiaryDataChanged = onDiaryDataChanged;
    }

    @Override
    public MealOptionsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meal_options_list_row, parent, false);

        return new MealOptionsAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MealOptionsAdapter.MyViewHolder holder, int position) {
        MealOptionsModel meal_item = mealList.get(position);
        // Hidden first because holders are recycled: an option with no foods would otherwise still
        // show the foods of the row this holder showed before.
        holder.meal_options_re.setVisibility(View.GONE);
        if (meal_item.getMealData().size()>0){
            // A fresh adapter is built on every bind, so the listener set below must already be
            // known.
            FoodAdapter foodAdapter = new FoodAdapter( meal_item.getMealData(), mCtx,recipe_flag,taken_flag, false, new JSONObject());

            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(mCtx);
            holder.meal_options_re.setLayoutManager(layoutManager);
            holder.meal_options_re.setAdapter(foodAdapter);
            holder.meal_options_re.setVisibility(View.VISIBLE);
            foodAdapter.setOnDiaryDataChanged(onDiaryDataChanged);
        }
    }

    @Override
    public int getItemCount() {
        return mealList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ortext;
        RecyclerView meal_options_re;

        public MyViewHolder(View view) {
            super(view);
            ortext = (TextView) view.findViewById(R.id.ortext);
            meal_options_re = (RecyclerView) view.findViewById(R.id.meal_options_re);
        }
    }
}
