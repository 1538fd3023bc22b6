/*
 * Renders each ServicesModel as a row with its name, banner, duration and a price label. Button
 * taps are forwarded to clickListener as action 1 for details or 2 for choose, together with the
 * row's adapter position. Assigning data redraws every row. View holders are only created through
 * from, which inflates the item layout without attaching it to the parent, since RecyclerView
 * attaches it itself.
 */
package com.qualanex.ediet.appointment.booksession

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.SelectServicesListItemBinding

class SelectServicesAdapter : RecyclerView.Adapter<SelectServicesAdapter.ViewHolder>() {

    var data: ArrayList<ServicesModel> = ArrayList()
        set(value) {
            field = value
            // Refreshes every row at once because the whole list is replaced.
            notifyDataSetChanged()
        }

    /**
     * While this is null, taps on the buttons do nothing.
     */
    var clickListener: OnServiceClicked? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = data[position]
        holder.bind(dataItem, clickListener)
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding: SelectServicesListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ServicesModel, clickListener: OnServiceClicked?) {
            binding.serviceName.text = model.name
            Tools.loadImageIntoImageView(model.image, binding.banner)
            binding.duration.text = model.duration + " Minutes"
            // A positive count overrides the price. For example, count 2 with amount "50" shows
            // Included and hides the price. A null count throws here.
            if (model.count!! > 0) {
                binding.freeStatus.visibility = View.VISIBLE
                binding.freeStatus.text = "Included"
                binding.priceLayout.visibility = View.GONE
            } else {
                // The amount text is parsed as a number, so "0" or "0.00" shows Free. Text that is
                // not a number throws NumberFormatException.
                if (model.amount.toDouble() <= 0) {
                    binding.freeStatus.visibility = View.VISIBLE
                    binding.freeStatus.text = "Free"
                    binding.priceLayout.visibility = View.GONE
                } else {
                    binding.freeStatus.visibility = View.GONE
                    binding.priceLayout.visibility = View.VISIBLE
                    binding.amount.text = model.amount + " " + model.currency
                }
            }
            // adapterPosition is read when the button is tapped, not when the row is bound, so it
            // gives the row's position at the time of the tap.
            binding.details.setOnClickListener { clickListener?.onClick(1, adapterPosition) }
            binding.choose.setOnClickListener { clickListener?.onClick(2, adapterPosition) }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    SelectServicesListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
