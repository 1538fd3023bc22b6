/*
 * Lists session rows in a RecyclerView, each with a name, a status label and an indicator icon.
 * Assigning a new list to data redraws every row. showBookNow is fixed at construction and decides
 * whether unbooked rows offer booking. Taps on the status label reach clickListener with the row's
 * adapter position, but only for unbooked rows when booking is offered.
 */
package com.qualanex.ediet.payments

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.PaymentSessionListItemBinding

import java.util.ArrayList

class SessionAdapter(val context: Context, val showBookNow: Boolean) :
    RecyclerView.Adapter<SessionAdapter.ViewHolder>() {

    var clickListener: OnClickListener? = null

    /**
     * Only reassigning the list calls notifyDataSetChanged; editing items inside the current list
     * does not refresh the rows.
     */
    var data = ArrayList<SessionDetails>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener, context, showBookNow)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: PaymentSessionListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            model: SessionDetails,
            clickListener: OnClickListener?,
            context: Context,
            showBookNow: Boolean
        ) {
            binding.serviceName.text = model.name

            // There are three states: unbooked with booking offered (accent Book Now, yellow
            // ring), unbooked without it (grey Not Booked, close icon) and booked (grey Booked,
            // check icon). Every branch sets the same four properties, so a recycled row never
            // keeps styling from its last item.
            if (!model.isBooked) {
                if (showBookNow) {
                    binding.bookStatus.setBackgroundColor(Color.parseColor("#ffffff"))
                    binding.bookStatus.setTextColor(context.getColor(R.color.colorAccent))
                    binding.bookStatus.text = "Book Now"
                    binding.indicator.setImageResource(R.drawable.circle_yellow_stroke)
                } else {
                    binding.bookStatus.setBackgroundColor(Color.parseColor("#ffffff"))
                    binding.bookStatus.setTextColor(Color.parseColor("#757575"))
                    binding.bookStatus.text = "Not Booked"
                    binding.indicator.setImageResource(R.drawable.ic_close_btn)
                }
            } else {
                binding.bookStatus.setBackgroundColor(Color.parseColor("#ffffff"))
                binding.bookStatus.setTextColor(Color.parseColor("#757575"))
                binding.bookStatus.text = "Booked"
                binding.indicator.setImageResource(R.drawable.ic_check)
            }

            // A listener is attached to every row, and the booking condition is checked at tap
            // time against the model this holder was bound with.
            binding.bookStatus.setOnClickListener {
                if (!model.isBooked && showBookNow) {
                    // adapterPosition is read when the tap happens, so it gives the row's current
                    // place; with no listener set, the tap does nothing.
                    clickListener?.onClick(adapterPosition)
                }
            }
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView adds the row view to the
             * parent itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val binding: PaymentSessionListItemBinding =
                    PaymentSessionListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                return ViewHolder(binding)
            }
        }
    }
}
