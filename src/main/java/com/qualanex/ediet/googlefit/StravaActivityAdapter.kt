/*
 * RecyclerView adapter for StravaActivityModel rows that turns raw server strings into readable
 * units. Assigning data replaces the list and redraws every row. ViewHolder.from inflates a row,
 * and bind fills it from one model.
 */
package com.qualanex.ediet.googlefit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.StravaActivityListItemBinding

class StravaActivityAdapter() : RecyclerView.Adapter<StravaActivityAdapter.ViewHolder>() {
    /**
     * Because the setter always calls notifyDataSetChanged, a caller that changes the list in
     * place must assign it again to redraw.
     */
    var data = ArrayList<StravaActivityModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var clickListener: OnClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val food: StravaActivityModel = data[position]
        holder.bind(food,clickListener)
    }



    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The private constructor means rows can only be created through from.
     */
    class ViewHolder private constructor(val binding: StravaActivityListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: StravaActivityModel,clickListener: OnClickListener?) {
            binding.name.text = model.name
            binding.type.text = model.type
            // An empty start_time hides the start row, so recycled rows do not keep an old value.
            if(model.start_time.isNotEmpty()){
                binding.startTime.visibility = View.VISIBLE
                binding.startTime.text = model.start_time
            }
            else{
                binding.startTime.visibility = View.GONE
            }
            // time must be an integer string, because toLong throws on any other value.
            binding.time.text =  StravaUtils.formatTime(model.time.toLong())
            // distance is in metres. For example, 5234 becomes 5.234 before rounding, and " Km" is
            // appended.
            binding.distance.text = StravaUtils.roundToOneDecimalPlace(model.distance.toDouble()/1000.0 )+" Km"
            binding.avgSpeed.text = StravaUtils.convertMetersPerSecondToKilometersPerHour(model.avg_speed.toDouble())+" Km/h"
            // Only the exact strings 0.0 and 0 show a dash. Other forms such as 0.00 are converted
            // as usual.
            if(model.max_speed!="0.0"&&model.max_speed!= "0") {
                binding.maxSpeed.text =
                    StravaUtils.convertMetersPerSecondToKilometersPerHour(model.max_speed.toDouble()) + " Km/h"
            }
            else{
                binding.maxSpeed.text = "-"
            }
            // The heart-rate values are shown as received, with only " bpm" appended.
            if(model.has_heartRate){
                binding.heartLayout.visibility = View.VISIBLE
                binding.avgHeart.text = model.avg_heartRate + " bpm"
                binding.maxHeart.text = model.max_heartRate + " bpm"
            }
            else{
                binding.heartLayout.visibility = View.GONE
            }
        }

        companion object {
            /**
             * Inflates with attachToParent set to false, because RecyclerView attaches the row
             * itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    StravaActivityListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

    }
}
