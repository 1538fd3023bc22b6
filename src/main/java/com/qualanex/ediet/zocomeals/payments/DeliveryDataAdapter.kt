/*
 * Lists the meals for one delivery day. Each row shows the meal name as a label beside either the
 * food name or a pause indicator. DeliveryAdapter creates one instance per bound day and sets
 * data, and the setter redraws every row.
 */
package com.qualanex.ediet.zocomeals.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.DeliveryDataListItemBinding

class DeliveryDataAdapter : RecyclerView.Adapter<DeliveryDataAdapter.ViewHolder>() {

    var clickListener: OnClickListener? = null

    /**
     * The assigned list is kept by reference, so it is the same ArrayList held by the DeliveryLogs
     * entry.
     */
    var data = ArrayList<DeliveryData>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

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

    class ViewHolder private constructor(val binding: DeliveryDataListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: DeliveryData, clickListener: OnClickListener?) {

            binding.label.text = model.mealName
            binding.value.text = model.foodName
            // Only the exact string "1" counts as paused: "1" hides the food name and shows
            // pauseLayout, while "0" or "true" do the reverse. Both branches set both views
            // because a recycled holder keeps the visibility from its last bind.
            if (model.mealPause == "1") {
                binding.value.visibility = View.GONE
                binding.pauseLayout.visibility = View.VISIBLE
            } else {
                binding.value.visibility = View.VISIBLE
                binding.pauseLayout.visibility = View.GONE
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DeliveryDataListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
