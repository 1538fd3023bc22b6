/*
 * Lists pending payments in a RecyclerView, one row per PendingPaymentModel. Each row shows the
 * plan name and duration, and reports taps by position to an optional listener.
 */
package com.qualanex.ediet.payments.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.PendingPaymentListItemBinding

class PendingPaymentAdapter() : RecyclerView.Adapter<PendingPaymentAdapter.ViewHolder>() {

    var data = ArrayList<PendingPaymentModel>()
        set(value) {
            field = value
            // Only assigning a new list redraws the rows. Changing the existing list in place does
            // not, because it skips this setter.
            notifyDataSetChanged()
        }
    /**
     * When null, taps are ignored. The listener is passed in at bind time, so one set later
     * reaches only rows bound after that.
     */
    var clickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, clickListener)
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding: PendingPaymentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: PendingPaymentModel, clickListener: OnClickListener?) {
            binding.planName.text = "Name : " + model.name
            binding.duration.text = "Duration : " + model.duration + " Days"
            binding.documentLayout.setOnClickListener {
                // The position is read when the tap happens, so it stays current even if rows
                // moved after binding.
                clickListener?.onClick(absoluteAdapterPosition)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // Passing false leaves attaching the row to RecyclerView.
                val binding = PendingPaymentListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }
}
