/*
 * Shows a list of appointment history entries as rows, each with date, time, clinic or dietitian
 * name, type, status and a join-call button. onCreateViewHolder inflates a row binding into the
 * shared binding field. The new MyViewHolder copies its views from that field while it is being
 * built, so the inflate must come first. onBindViewHolder fills a row from its list entry and
 * passes join-call taps to onClickListener with the row's position.
 */
package com.qualanex.ediet.appointment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AppointmentDashboardListItemBinding

class AppointmentDashboardAdapter(
    private val list: ArrayList<AppointmentHistoryModel>,
    private val mCtx: Context
) : RecyclerView.Adapter<AppointmentDashboardAdapter.MyViewHolder>() {

    /**
     * Set by the owner of the adapter; while it is null, join-call taps do nothing.
     */
    var onClickListener: OnClickListener? = null

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * These fields read the adapter's binding at construction, which at that moment holds the
         * row just inflated in onCreateViewHolder.
         */
        var date: TextView = binding.date
        var time: TextView = binding.time
        var name: TextView = binding.name
        var type: TextView = binding.type
        var status: TextView = binding.status
        var joinCall: LinearLayout = binding.joinCall

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        binding = AppointmentDashboardListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(binding.root)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val service = list[position]

        holder.date.text = Tools.getBlogDate(service.date)
        holder.time.text = Tools.getformattedTime(service.time)
        // A stored "clinic" preference takes precedence, and the entry's dietitianName is used
        // only when that key is absent.
        holder.name.text = "Appointment with ${Tools.getGeneralSharedPref(mCtx).getString("clinic",service.dietitianName)}"
        holder.type.text = service.type
        holder.status.text = service.status
        // Rows are recycled, so both branches are needed to reset visibility left over from an
        // earlier entry.
        if (service.isVideo_action)
            holder.joinCall.visibility = View.VISIBLE
        else
            holder.joinCall.visibility = View.GONE

        holder.joinCall.setOnClickListener {
            // The position is read when the tap happens, so it matches the row's current place in
            // the list.
            onClickListener?.onClick(holder.adapterPosition)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    lateinit var binding: AppointmentDashboardListItemBinding

}
