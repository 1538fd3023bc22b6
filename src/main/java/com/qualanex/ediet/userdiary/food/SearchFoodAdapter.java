/*
 * Binds a list of SearchFoodModel items into RecyclerView rows, each showing the food's name, an
 * add or tick icon driven by its selected flag, an optional quantity line and a recipe badge.
 * Tapping the row, or the add icon of an unselected item, passes the row position to the
 * OnClickListener. Tapping the tick of a selected item clears the flag in the shared model and
 * reports that model through OnFoodSelected. The adapter holds the caller's list itself, so flags
 * changed here are seen by whoever owns the list.
 */
package com.qualanex.ediet.userdiary.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;

public class SearchFoodAdapter extends RecyclerView.Adapter<SearchFoodAdapter.MyViewHolder> {

    /**
     * Receives the model whose selected flag has just been cleared by the add icon, so the flag is
     * already false when onSelect runs.
     */
    public interface OnFoodSelected{
        void onSelect(SearchFoodModel model);
    }

    private OnFoodSelected onFoodSelected;
    private String colors[] = {"#f9404e","#8147bd","#62c37b","#2385be","#f49152","#7a64eb","#b14277"};

    private OnClickListener onClickListener;

    public void setOnFoodSelected(OnFoodSelected onFoodSelected) {                                               // Setter for the callback fired when an item is deselected
        this.onFoodSelected = onFoodSelected;
    }

    public void setOnClickListener(OnClickListener onClickListener) {                                                    // Seter for clicked item
        this.onClickListener = onClickListener;
    }

    /**
     * Backing list shared with the caller; binding and getItemCount read it directly, so the
     * adapter must be notified before changes to it show up.
     */
    private ArrayList<SearchFoodModel> list;
    private Context mCtx;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView title, quant;
        ImageView addOption,recipe;
        LinearLayout lyt_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            addOption = itemView.findViewById(R.id.addOption);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
            quant = itemView.findViewById(R.id.quant);
            recipe = itemView.findViewById(R.id.recipe);
        }
    }

    public SearchFoodAdapter(ArrayList<SearchFoodModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still gets the parent's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_food_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchFoodModel model = list.get(position);
        holder.title.setText(model.getFoodname());
        if (model.isSelected())                                                                         // check wether the item  is selcted or not
            holder.addOption.setImageResource(R.drawable.ic_tick);                               // update buttne according to it
        else
            holder.addOption.setImageResource(R.drawable.ic_add_circle);

        // Listeners are set again on every bind because holders are recycled across positions; an
        // old listener would act on the model captured for an earlier row.
        holder.addOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the selected case is handled here. For an unselected item the tap
                        // goes to the OnClickListener with holder.getAdapterPosition(), which is
                        // read at click time so it stays correct if rows have moved since binding.
                        if (model.isSelected()) {
                            model.setSelected(false);
                            holder.addOption.setImageResource(R.drawable.ic_add_circle);
                            onFoodSelected.onSelect(model);
                        }                                                           /// callback for deselcting the item
                        else
                            onClickListener.onClick(holder.getAdapterPosition());                  /// callback for further action
                        }
                });

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {                              //for item clkced
            @Override
            public void onClick(View view) {

                onClickListener.onClick(holder.getAdapterPosition());

            }
        });

        if (model.getQuantity().isEmpty() && model.getMeasure().isEmpty())                            // if quantity  is not selcted from the beginning
            holder.quant.setVisibility(View.GONE);
        else{
            // Quantity and measure are joined by a space, so "1" and "CUP" show as "1 CUP". Both
            // branches set visibility so a recycled row never keeps the previous item's state.
            holder.quant.setText(model.getQuantity()+" "+model.getMeasure());                         // update quantity text
            holder.quant.setVisibility(View.VISIBLE);
        }

        if (model.isRecipe()) {                                                                     //// if this is food  has receipe
            holder.recipe.setVisibility(View.VISIBLE);
        }else
            holder.recipe.setVisibility(View.GONE);

        holder.recipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recipe badge only shows a toast; it does not notify either listener.
                Tools.initCustomToast(mCtx, "Recipe available for this food item");
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }




}
