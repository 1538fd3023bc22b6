/*
 * Drives the outer shopping list: one row per date group, showing the date in US format above a
 * nested list of that group's food-product rows. Each bind gives the row's inner RecyclerView a
 * new layout manager and a new ShoppingListChildAdapter, so a recycled row never keeps items from
 * a previous group. Assigning data redraws the whole list.
 */
package com.qualanex.ediet.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ShoppingListPreviewListItemBinding

class ShoppingListAdapter(val context: Context) :
    RecyclerView.Adapter<ShoppingListAdapter.ViewHolder>() {
    /**
     * Items changed inside the same list object are not picked up until data is assigned again.
     */
    var data: ArrayList<ShoppingListPreviewModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.from(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position],context)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder private constructor(val binding: ShoppingListPreviewListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ShoppingListPreviewModel,context: Context) {
            binding.date.text = Tools.getUSDateFormat(model.date)
            binding.re.layoutManager=LinearLayoutManager(context)
            val adapter= ShoppingListChildAdapter()
            binding.re.adapter=adapter
            adapter.data=model.childList
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val binding = ShoppingListPreviewListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return ViewHolder(binding)
            }
        }
    }
}
