/*
 * Shows prescriptions in a RecyclerView. Each row is a view-binding holder that shows the title
 * and a US-formatted date, and it reports taps by position to an optional listener.
 */
package com.qualanex.ediet.prescriptions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.PrescriptionListItemBinding

class PrescriptionAdapter : RecyclerView.Adapter<PrescriptionAdapter.ViewHolder>() {

    var data = ArrayList<PrescriptionModel>()
    set(value) {
        field = value
        // Only assigning this property triggers a redraw, so changes made inside the current list
        // stay hidden until data is set again.
        notifyDataSetChanged()
    }

    var clickListener : OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position],clickListener)
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding : PrescriptionListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PrescriptionModel,clickListener: OnClickListener?) {
            binding.name.text = item.title
            binding.date.text = "Date : ${Tools.getUSDateFormat(item.date)}"

            // The listener receives the adapter position, not the item, so the caller must index
            // the same list it gave to data. With a null listener, taps do nothing.
            binding.layoutBack.setOnClickListener { clickListener?.onClick(adapterPosition) }
        }

        companion object {

            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                val binding = PrescriptionListItemBinding.inflate(layoutInflater, parent, false)

                return ViewHolder(binding)
            }
        }
    }
}
