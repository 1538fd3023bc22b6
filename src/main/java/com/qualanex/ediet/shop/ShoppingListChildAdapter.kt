/*
 * Drives the inner list of one date group: each row shows a food name next to one of its products,
 * in the order of data. Assigning data replaces the list and redraws every row.
 */
package com.qualanex.ediet.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.databinding.ShoppingListChildItemBinding

class ShoppingListChildAdapter : RecyclerView.Adapter<ShoppingListChildAdapter.ViewHolder>() {
    var data: ArrayList<ShoppingListChildModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.from(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder private constructor(val binding: ShoppingListChildItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null names from the model are passed to setText as null, which a TextView shows as empty
         * text.
         */
        fun bind(model: ShoppingListChildModel) {
            binding.foodItem.text = model.foodName
            binding.product.text = model.productName
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val binding = ShoppingListChildItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return ViewHolder(binding)
            }
        }
    }
}
