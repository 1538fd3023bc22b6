/*
 * Shows a list of delivery addresses, each row with its address text, a row of weekday markers and
 * edit and delete buttons. The owner assigns data, which redraws the whole list, and sets the two
 * listeners. onBindViewHolder hands each item and both listeners to ViewHolder.bind. Clicks report
 * the row's adapter position rather than the item, so a listener must look the item up itself. The
 * showDaysInView flag is fixed per adapter and shows or hides the weekday area for every row.
 */
package com.qualanex.ediet.zocomeals.programs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.DeliveryDynamicAddressListItemBinding

class DeliveryAddressAdapter(val showDaysInView: Boolean) :
    RecyclerView.Adapter<DeliveryAddressAdapter.ViewHolder?>() {

    var clickListener: OnClickListener? = null
    var onDeleteListener: OnClickListener? = null

    /**
     * Assigning a new list redraws every row at once; adding to or removing from the current list
     * in place needs its own notify call.
     */
    var data = ArrayList<DeliveryAddressList>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, clickListener, onDeleteListener, showDaysInView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: DeliveryDynamicAddressListItemBinding) :

        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            model: DeliveryAddressList,
            clickListener: OnClickListener?,
            onDeleteListener: OnClickListener?,
            showDaysInView: Boolean
        ) {
            binding.address.text = model.addressString
            // Every marker is hidden first because views are reused, so a day shown for an earlier
            // item would otherwise stay visible.
            binding.mon.visibility = View.GONE
            binding.tue.visibility = View.GONE
            binding.wed.visibility = View.GONE
            binding.thu.visibility = View.GONE
            binding.fri.visibility = View.GONE
            binding.sat.visibility = View.GONE
            binding.sun.visibility = View.GONE
            // Matching is exact on full English day names; for selectedDays of Monday and Friday,
            // only mon and fri end up visible.
            if (model.selectedDays.contains("Monday")) binding.mon.visibility = View.VISIBLE
            if (model.selectedDays.contains("Tuesday")) binding.tue.visibility = View.VISIBLE
            if (model.selectedDays.contains("Wednesday")) binding.wed.visibility = View.VISIBLE
            if (model.selectedDays.contains("Thursday")) binding.thu.visibility = View.VISIBLE
            if (model.selectedDays.contains("Friday")) binding.fri.visibility = View.VISIBLE
            if (model.selectedDays.contains("Saturday")) binding.sat.visibility = View.VISIBLE
            if (model.selectedDays.contains("Sunday")) binding.sun.visibility = View.VISIBLE

            // The position is read when the click happens, so it stays correct after rows above
            // are removed, but it can be RecyclerView.NO_POSITION.
            binding.edit.setOnClickListener {
                clickListener?.onClick(absoluteAdapterPosition)
            }
            binding.delete.setOnClickListener {
                onDeleteListener?.onClick(absoluteAdapterPosition)
            }

            if (showDaysInView)
                binding.daysLayout.visibility = View.VISIBLE
            else
                binding.daysLayout.visibility = View.GONE
        }


        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DeliveryDynamicAddressListItemBinding.inflate(
                    layoutInflater, parent, false
                )
                return ViewHolder(binding)
            }
        }
    }
}
