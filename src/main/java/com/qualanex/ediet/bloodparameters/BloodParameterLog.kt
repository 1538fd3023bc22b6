/*
 * Adapter that lists SingleSelectionModel entries as rows. Each row shows the entry's id in the
 * date field and its label with a mg/dL suffix. Assigning a new list redraws every row.
 */
package com.qualanex.ediet.bloodparameters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.BloodParamLogListItemBinding
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel

class BloodParameterLog : RecyclerView.Adapter<BloodParameterLog.ViewHolder>() {
    /**
     * Only assigning a new list calls notifyDataSetChanged. Adding to or removing from the
     * existing list in place does not redraw anything.
     */
    var data = ArrayList<SingleSelectionModel>()
        set(value){
            field = value
            notifyDataSetChanged()
        }
    var clickListener:OnClickListener?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item,clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: BloodParamLogListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object{
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = BloodParamLogListItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }

        fun bind(model: SingleSelectionModel, clickListener:OnClickListener?) {
            binding.date.text = model.id
            // For example, a label of "120" is shown as "120 mg/dL".
            binding.weight.text = model.label + " mg/dL"
            // The indicator is hidden on every bind, so a recycled row never keeps it visible.
            binding.indicator.visibility=View.GONE
        }
    }
}
