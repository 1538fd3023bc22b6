/*
 * Shows selected meals in a RecyclerView, one row per meal. Assigning data replaces the list and
 * redraws every row. Each row is inflated by ViewHolder.from and filled by bind with the meal's
 * name and type.
 */
package com.qualanex.ediet.zocomeals.payments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.SelectedMealsListItemBinding
import java.util.ArrayList

class MealsSelectedAdapter : RecyclerView.Adapter<MealsSelectedAdapter.ViewHolder>() {

    /**
     * Only reassigning data notifies the adapter; adding to the current list in place does not.
     */
    var data = ArrayList<MealsSelectedModel>()
        set(value) {
            field = value
            // Redraws every row, because replacing the whole list gives no per-item change
            // information.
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

    override fun getItemCount() = data.size

    /**
     * The constructor is private, so holders are only created through from.
     */
    class ViewHolder private constructor(val binding: SelectedMealsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MealsSelectedModel, clickListener: OnClickListener?) {
            binding.label.setText(model.mealName)
            binding.value.setText(model.mealType)
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = SelectedMealsListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
