/*
 * Shows categories as coloured chips in a RecyclerView and reports taps by position. The host sets
 * data, which redraws every row, and sets a listener either directly or through setClickListener.
 * Each bind colours the chip by position, cycling through four backgrounds. A selected category
 * gets a selected background and a tick instead. The adapter never changes selected itself.
 */
package com.qualanex.ediet.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.CategoriesListItemBinding

class CategoriesAdapter : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    var data = ArrayList<Categories>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null
    fun interface ItemClickListener { fun onItemClick(position: Int) }
    /**
     * Wraps an ItemClickListener in the OnClickListener that rows call, replacing any earlier
     * listener.
     */
    fun setClickListener(l: ItemClickListener) { clickListener = OnClickListener { l.onItemClick(it) } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: CategoriesListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(CategoriesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        fun bind(model: Categories, clickListener: OnClickListener?) {

            binding.label.text = model.name

            // Position picks one of four colours in turn: 0 brown, 1 teal, 2 green, 3 blue, then 4
            // brown and 5 teal again.
            when (adapterPosition % 4) {
                0 -> binding.back.setBackgroundResource(R.drawable.chip_back_brown)
                1 -> binding.back.setBackgroundResource(R.drawable.chip_back_teal)
                2 -> binding.back.setBackgroundResource(R.drawable.chip_back_green)
                3 -> binding.back.setBackgroundResource(R.drawable.chip_back_blue)
            }

            // adapterPosition is read at click time, so the reported index follows the row after
            // list changes.
            binding.back.setOnClickListener {
                clickListener?.onClick(adapterPosition)
            }

            // Both branches set the tick and the background, since a recycled chip may still carry
            // the previous item's selection.
            if (model.selected) {
                binding.back.setBackgroundResource(R.drawable.chip_back_selected)
                binding.tick.visibility = View.VISIBLE
            } else {
                binding.tick.visibility = View.GONE

                when (adapterPosition % 4) {
                    0 -> binding.back.setBackgroundResource(R.drawable.chip_back_brown)
                    1 -> binding.back.setBackgroundResource(R.drawable.chip_back_teal)
                    2 -> binding.back.setBackgroundResource(R.drawable.chip_back_green)
                    3 -> binding.back.setBackgroundResource(R.drawable.chip_back_blue)
                }
            }

        }
    }
}
