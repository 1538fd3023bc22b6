/*
 * Shows a list of day strings, each split at a space into a day label and a day number, and
 * highlights the row whose position equals flag. Replacing data refreshes every row. Changing flag
 * alone refreshes nothing, so the caller has to notify the adapter afterwards. A tap on a row
 * sends its adapter position to the optional click listener.
 */
package com.qualanex.ediet.zocomeals.menu

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.MenuDaysListItemBinding

class DaysAdapter: RecyclerView.Adapter<DaysAdapter.ViewHolder>() {

    var data = ArrayList<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * -1 matches no position, so no day is highlighted until a caller sets it.
     */
    var flag = -1
    var clickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], flag, clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: MenuDaysListItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(model: String, flag: Int, clickListener: OnClickListener?) {
            // The string is expected to look like "Mon 12": the part after the first space goes to
            // dayNumber and the part before it to day. A string with no space throws here.
            binding.dayNumber.text = model.split(" ")[1]
            binding.day.text = model.split(" ")[0]

            // The position is compared when the row is bound, so an old highlight clears only when
            // the row is rebound.
            if (flag == absoluteAdapterPosition) {
                binding.dayNumber.setTextColor(Color.parseColor("#0277BD"))
                binding.day.setTextColor(Color.parseColor("#0277BD"))
            } else {
                binding.dayNumber.setTextColor(Color.parseColor("#616161"))
                binding.day.setTextColor(Color.parseColor("#616161"))
            }

           // The position is read when the tap happens, not when the row is bound, so it stays
           // right if rows have shifted since binding.
           binding.parent.setOnClickListener {
               if (clickListener != null) {
                   clickListener.onClick(absoluteAdapterPosition)
               }
            }

        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = MenuDaysListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }


}
