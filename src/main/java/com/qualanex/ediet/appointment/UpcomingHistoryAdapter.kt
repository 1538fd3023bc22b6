/*
 * Binds each AppointmentHistoryModel to a row and passes row taps to onClickListener, which the
 * caller assigns and which may be null.
 */
package com.qualanex.ediet.appointment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AppointmentHistoryListRowBinding

/**
 * Rows of the appointment lists (history and upcoming). A tap reports the row's position.
 */
class UpcomingHistoryAdapter(
    private val list: ArrayList<AppointmentHistoryModel>,
    private val mCtx: Context
) : RecyclerView.Adapter<UpcomingHistoryAdapter.ViewHolder>() {

    var onClickListener: OnClickListener? = null

    class ViewHolder(val binding: AppointmentHistoryListRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AppointmentHistoryListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        val binding = holder.binding
        // The "clinic" value from the general shared preferences is used when present, and the
        // dietitian's name only when that key is absent. With a clinic stored, every row shows the
        // same title.
        binding.title.text = "Appointment with ${Tools.getGeneralSharedPref(mCtx).getString("clinic", model.dietitianName)}"
        // Date and time are shown exactly as held in the model, with no formatting here.
        binding.date.text = model.date
        binding.time.text = model.time
        binding.type.text = model.type
        binding.status.text = model.status
        binding.notes.text = model.notes
        binding.lytParent.setOnClickListener {
            // adapterPosition is read at tap time, so it follows moves made after binding. It is
            // -1 while the row is being removed.
            onClickListener?.onClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
