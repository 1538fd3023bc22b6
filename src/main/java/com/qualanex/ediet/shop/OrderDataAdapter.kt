/*
 * Shows OrderModel rows in a RecyclerView, each row displaying product, quantity and total text.
 * Assigning data replaces the whole list and redraws every row. View holders are created only
 * through ViewHolder.from, which inflates the row layout against the parent without attaching it.
 */
package com.qualanex.ediet.shop

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.databinding.OrderDataListItemBinding

class OrderDataAdapter : RecyclerView.Adapter<OrderDataAdapter.ViewHolder>() {

    var data = ArrayList<OrderModel>()

    set(value) {
        field = value
        // Without this, the RecyclerView would keep showing the old rows, since it gets no finer
        // change information.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: OrderDataListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OrderModel) {
            binding.product.text = model.product
            binding.quantity.text = model.quantity
            binding.total.text = model.total
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = OrderDataListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
