/*
 * Keeps its list and listener private, set through setData and setClickListener. setData redraws
 * every row, and each holder fills its own views in bind.
 */
package com.qualanex.ediet.appointment.sessions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.UserTaskListItemBinding

import java.util.Locale

/**
 * The client's tasks; a tap on a row reports its position.
 */
class TaskAdapter : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    private var clickListener: OnClickListener? = null
    private var data = ArrayList<TaskModel>()

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    fun setData(data: ArrayList<TaskModel>) {
        // Keeps the caller's list itself, so changes made to that list later appear only after the
        // next notify.
        this.data = data
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: UserTaskListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TaskModel, clickListener: OnClickListener?) {
            binding.program.text = model.title
            // Only the date gets a label. Start and end times are shown as stored.
            binding.date.text = "Date : " + model.date
            binding.startDate.text = model.startTime
            binding.endDate.text = model.endTime
            binding.status.text = model.status
            binding.note.text = model.notes
            // An empty note hides the whole notes block. Both cases are set so that recycled rows
            // reset.
            binding.notesLayout.visibility = if (model.notes.isEmpty()) View.GONE else View.VISIBLE
            // The status is compared in upper case, so "Cancelled" and "cancelled" both match. Any
            // other value gets active_back.
            when (model.status.uppercase(Locale.getDefault())) {
                "CANCELLED" -> binding.status.setBackgroundResource(R.drawable.inactive_back)
                "CONFIRMED" -> binding.status.setBackgroundResource(R.drawable.newuser_back)
                else -> binding.status.setBackgroundResource(R.drawable.active_back)
            }
            // The position is read when tapped, so it follows moves. It is -1 while the row is
            // being removed.
            binding.lytParent.setOnClickListener { clickListener?.onClick(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            UserTaskListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
