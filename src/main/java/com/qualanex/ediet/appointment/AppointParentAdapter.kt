/*
 * Binds each AppointModel section to a row that holds its own RecyclerView of slots, three to a
 * line. SlotAdapter is an inner class, so a slot tap goes through the outer adapter's
 * onSlotSelected. That listener is set once through setOnSlotSelected, and until then slot taps do
 * nothing. Slot times are shown through Tools.getTime, but the raw time string is what gets
 * reported.
 */
package com.qualanex.ediet.appointment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AppointmentListRowBinding
import com.qualanex.ediet.databinding.TimingListRowBinding

/**
 * Slot picker: one row per section, each with a grid of its slots. Tapping a section header folds
 * its grid; tapping an available slot reports the slot's time.
 */
class AppointParentAdapter(
    private val context: Context,
    private val list: ArrayList<AppointModel>
) : RecyclerView.Adapter<AppointParentAdapter.ViewHolder>() {

    fun interface OnSlotSelected {
        fun onSelected(time1: String)
    }

    private var onSlotSelected: OnSlotSelected? = null

    fun setOnSlotSelected(onSlotSelected: OnSlotSelected) {
        this.onSlotSelected = onSlotSelected
    }

    class ViewHolder(val binding: AppointmentListRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AppointmentListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        val binding = holder.binding
        binding.txtAppointment.text = model.name
        binding.image.setImageDrawable(model.image)
        // The count includes booked slots. A section with 5 slots, 2 of them booked, still shows
        // "5 Slots".
        binding.txtAppointmentNumber.text = "${model.childList.size} Slots"
        // A new grid manager and slot adapter are made on every bind, because a recycled row may
        // have shown a different section before.
        binding.recTimingSlots.layoutManager = GridLayoutManager(context, 3)
        binding.recTimingSlots.adapter = SlotAdapter(model.childList)
        // The grid is reset to shown on each bind, since a recycled row may have been folded for
        // another section. As a result, a fold is not kept when a row scrolls off screen and back.
        binding.recTimingSlots.visibility = View.VISIBLE
        binding.clickOpen.setOnClickListener {
            binding.recTimingSlots.visibility =
                if (binding.recTimingSlots.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private inner class SlotAdapter(private val slots: ArrayList<AppointModel.ChildListAppoint>) :
        RecyclerView.Adapter<SlotAdapter.SlotHolder>() {

        inner class SlotHolder(val binding: TimingListRowBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotHolder {
            return SlotHolder(
                TimingListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        /**
         * Each bind sets the text, enabled state, alpha and listener again, so a recycled holder
         * shows nothing left over from the slot it held before.
         */
        override fun onBindViewHolder(holder: SlotHolder, position: Int) {
            val slot = slots[position]
            holder.binding.txtTiming.text = Tools.getTime(slot.time)
            // Booked slots stay visible but faded and cannot be picked.
            holder.binding.txtTiming.isEnabled = slot.isAvailabilty
            holder.binding.txtTiming.alpha = if (slot.isAvailabilty) 1f else 0.4f
            holder.binding.txtTiming.setOnClickListener {
                // Availability is checked again inside the listener, not left to isEnabled alone.
                // The raw slot.time goes to the listener, not the text formatted by Tools.getTime.
                if (slot.isAvailabilty) onSlotSelected?.onSelected(slot.time)
            }
        }

        override fun getItemCount(): Int {
            return slots.size
        }
    }
}
