/*
 * Shows a list of AllServicesModel that is replaced whole through the data setter, which redraws
 * every row. Each holder fills its row in bind, using the listener passed in at bind time.
 */
package com.qualanex.ediet.appointment.sessions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AppointmentDashboardListItemBinding

/**
 * Upcoming sessions on the dashboard. The join button shows only for sessions with a room, and a
 * tap on it reports the row's position.
 */
class SessionDashboardAdapter : RecyclerView.Adapter<SessionDashboardAdapter.ViewHolder>() {

    var clickListener: OnClickListener? = null

    /**
     * Assigning a new list calls notifyDataSetChanged. Changing the current list in place does
     * not.
     */
    var data = ArrayList<AllServicesModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: AppointmentDashboardListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: AllServicesModel, clickListener: OnClickListener?) {
            binding.name.text = model.serviceName
            // Only the date is formatted, through Tools.getUSDateFormat. The times are joined raw,
            // giving for example "10:00 - 10:30".
            binding.date.text = Tools.getUSDateFormat(model.date)
            binding.time.text = "${model.startTime} - ${model.endTime}"
            binding.type.text = model.type
            binding.status.text = model.status
            // Visibility is set both ways on every bind, since a recycled row may have shown the
            // button for another session.
            binding.joinCall.visibility = if (model.room) View.VISIBLE else View.GONE
            // adapterPosition is read when tapped, so it follows moves. It is -1 while the row is
            // being removed.
            binding.joinCall.setOnClickListener { clickListener?.onClick(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AppointmentDashboardListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is read at bind time, so a listener set after rows are bound reaches only
        // rows bound later.
        holder.bind(data[position], clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
