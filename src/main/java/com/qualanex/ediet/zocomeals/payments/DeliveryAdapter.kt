/*
 * Shows delivery logs as a list of dated rows, and each row holds a nested vertical list of that
 * day's meals drawn by DeliveryDataAdapter. The caller assigns data, which redraws everything.
 * Binding a row builds a fresh inner adapter and hands it that log's DeliveryData list.
 */
package com.qualanex.ediet.zocomeals.payments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.DeliveryLogsListItemBinding

class DeliveryAdapter(val context: Context) :
    RecyclerView.Adapter<DeliveryAdapter.ViewHolder>() {

    var clickListener: OnClickListener? = null

    /**
     * Only reassignment calls notifyDataSetChanged; adding to or removing from the current list in
     * place does not refresh the view.
     */
    var data = ArrayList<DeliveryLogs>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, context, clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: DeliveryLogsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: DeliveryLogs, context: Context, clickListener: OnClickListener?) {
            binding.date.text = model.date
            // A new layout manager and adapter are created on every bind, so a recycled row drops
            // whatever inner list it showed before.
            binding.subRe.layoutManager = LinearLayoutManager(context)

            val adapter = DeliveryDataAdapter()
            binding.subRe.adapter = adapter
            adapter.data = model.data
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DeliveryLogsListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
