/*
 * Shows DeliveryModel entries as a RecyclerView list of checkable rows and passes taps on rows
 * that are not yet selected to a shared click listener. Each row's text and checked state are set
 * from its model on every bind. Assigning a new list redraws every row.
 */
package com.qualanex.ediet.zocomeals.programs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.SimpleDeliveryListItemBinding

class DeliverySimpleAdapter : RecyclerView.Adapter<DeliverySimpleAdapter.ViewHolder>() {
    /**
     * Only assigning a new list triggers notifyDataSetChanged; adding to or removing from the
     * current list in place does not refresh the rows.
     */
    var data: ArrayList<DeliveryModel> = ArrayList()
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


    class ViewHolder private constructor(val binding: SimpleDeliveryListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: DeliveryModel, clickListener: OnClickListener?) {
            binding.rad.text = model.deliverName
            // Checked state is set on every bind because holders are recycled and would otherwise
            // keep the previous row's state.
            binding.rad.isChecked = model.isSelected

            binding.rad.setOnClickListener {
                // A tap on an already selected row is ignored, so the listener is only asked to
                // change the selection; it receives the row's current adapter position.
                if (!model.isSelected)
                    clickListener?.onClick(absoluteAdapterPosition)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // The row is inflated without attaching it to the parent, because RecyclerView
                // adds the view itself.
                val binding = SimpleDeliveryListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
