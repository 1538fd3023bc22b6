/*
 * Shows meal replacement options in a RecyclerView, filling each row with the meal's name, type
 * and image and reporting taps on the selection control to an optional OnClickListener with the
 * row's position. The adapter keeps the list, selectionFlag and the listener, and passes all three
 * to ViewHolder.bind on each bind. Replacing data redraws every row, but changes made to the list
 * in place are not announced.
 */
package com.qualanex.ediet.zocomeals.utils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.MealReplacementListItemBinding

/**
 * selectionFlag 0 hides the selection control on every row, and any other value shows it; it is
 * read on each bind.
 */
class MealReplacementAdapter(var selectionFlag: Int) :
    RecyclerView.Adapter<MealReplacementAdapter.ViewHolder>() {
    var clickListener: OnClickListener? = null

    var data = ArrayList<MealReplacementModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, selectionFlag, clickListener)
    }

    class ViewHolder private constructor(val binding: MealReplacementListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            model: MealReplacementModel,
            selectionFlag: Int,
            clickListener: OnClickListener?
        ) {
            binding.foodName.text = model.mealName
            binding.foodType.text = model.mealType

            // Type matching ignores case: "VEG" or "Vegan" get veg_back, "non-veg" or "EGG" get
            // nonveg_back, and other types set no background here.
            if (model.mealType.equals("veg", true) || model.mealType.equals(
                    "vegan",
                    true
                )
            )
                binding.foodType.setBackgroundResource(R.drawable.veg_back)
            else if (model.mealType.equals("Non-veg", true) || model.mealType.equals(
                    "egg",
                    true
                )
            )
                binding.foodType.setBackgroundResource(R.drawable.nonveg_back)

            // Image loading is delegated to Tools and receives mealImage, which may be null.
            Tools.loadImageIntoImageView(model.mealImage, binding.image)

            binding.selectStatus.isVisible = selectionFlag != 0

            // The listener is captured at bind time, and taps do nothing when it is null; the
            // position is read at tap time.
            binding.selectStatus.setOnClickListener {
                clickListener?.onClick(absoluteAdapterPosition)
            }

        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = MealReplacementListItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }
}
