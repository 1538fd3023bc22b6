/*
 * Shows plan categories as cards with a title, an image, a starting price, a meals-per-day line
 * and a buy button. Assigning data swaps the list and refreshes all rows. onBindViewHolder passes
 * each model and the current clickListener to the holder, which fills the views. The holder
 * reports the row's absolute position when buy is tapped.
 */
package com.qualanex.ediet.zocomeals.programs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.PlanCategoryListItemBinding
import com.qualanex.ediet.zocomeals.mealactions.PlanCategoryItemModel

class PlanCategoryItemAdapter: RecyclerView.Adapter<PlanCategoryItemAdapter.ViewHolder>() {

    /**
     * The setter keeps the given list, not a copy, and redraws every row. Editing the list in
     * place shows nothing until the next assignment or notify call.
     */
    var data : ArrayList<PlanCategoryItemModel> = ArrayList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }
    var clickListener : OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder.from(parent)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(data[position] , clickListener)

    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding : PlanCategoryListItemBinding) : RecyclerView.ViewHolder(binding.root){


        companion object{

            fun from(parent : ViewGroup) : ViewHolder{

                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PlanCategoryListItemBinding.inflate(layoutInflater , parent , false)

                return ViewHolder(binding)

            }

        }

        fun bind(model : PlanCategoryItemModel , clickListener: OnClickListener?){

            binding.title.text = model.name
            Tools.loadImageIntoImageView(model.image , binding.image)
            binding.amount.text = model.startingAt
            // Built by concatenation, so days 3 gives "For 3 Meals/Day".
            binding.days.text = "For " + model.days + " Meals/Day"
            binding.buyNow.setOnClickListener{
                // The position is read when the tap happens, not at bind time, so it follows rows
                // that have moved. With a null listener the tap does nothing.
                clickListener?.onClick(absoluteAdapterPosition)
            }

        }

    }

}
