/*
 * Shows MultipleSelectionModel entries as tappable duration tiles in a RecyclerView. Each label is
 * split into a count and a unit shown in separate views, and each tile is styled as selected or
 * unselected from its model. Taps on unselected tiles go to a shared click listener with the
 * tile's adapter position. Assigning a new list redraws every tile.
 */
package com.qualanex.ediet.zocomeals.programs

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.MealDurationLisrItemBinding
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel

class MealDurationAdapter : RecyclerView.Adapter<MealDurationAdapter.ViewHolder>() {
    /**
     * Only assigning a new list refreshes the tiles; changing the current list in place does not
     * notify the adapter.
     */
    var data: ArrayList<MultipleSelectionModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var clickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    class ViewHolder private constructor(val binding: MealDurationLisrItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: MultipleSelectionModel, clickListener: OnClickListener?) {
            // Label is "<count> <unit>"; fall back to the whole label if it has no unit part
            try {
                // The unit view is made visible again first, because a recycled holder may have
                // hidden it on an earlier bind.
                binding.unit.visibility=View.VISIBLE
                // For example, "7 Days" gives "7" as the count and "Days" as the unit, and "1
                // Month Plan" drops "Plan". "Weekly" has no second part, so index 1 throws, and
                // the catch hides the unit and shows the whole label.
                binding.day.text = model.label.split(" ")[0]
                binding.unit.text = model.label.split(" ")[1]
            } catch (e: java.lang.Exception) {
                binding.unit.visibility=View.GONE
                binding.day.text = model.label
            }
            // Both branches set the background and both text colours, so a recycled tile never
            // keeps the previous tile's styling.
            if (model.isSelected) {
                binding.back.setBackgroundResource(R.drawable.curvededge_button)
                binding.day.setTextColor(Color.parseColor("#ffffff"))
                binding.unit.setTextColor(Color.parseColor("#ffffff"))
            } else {
                binding.back.setBackgroundResource(R.drawable.curve_back_unselected)
                binding.day.setTextColor(Color.parseColor("#212121"))
                binding.unit.setTextColor(Color.parseColor("#212121"))
            }

            binding.back.setOnClickListener {
                // Selecting a tile that is already selected does nothing, so the listener only
                // fires for a change of choice.
                if (!model.isSelected)
                    clickListener?.onClick(absoluteAdapterPosition)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // The tile is inflated without attaching it to the parent, because RecyclerView
                // adds it itself.
                val binding = MealDurationLisrItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
