/*
 * Shows weight log entries in a RecyclerView, one row per WeightLogModel with its date in US
 * format and its weight followed by a unit suffix. Assigning data replaces the list and redraws
 * every row, and each bind reads the general shared preferences to choose the suffix.
 */
package com.qualanex.ediet.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.bottomtabs.WeightLogModel
import com.qualanex.ediet.databinding.WeightLogListItemBinding

/**
 * [RecyclerView.Adapter] that can display a [WeightLogModel].
 */
class MeasurementLogAdapter(val mCtx: Context) :
    RecyclerView.Adapter<MeasurementLogAdapter.ViewHolder>() {

    /**
     * Only a full assignment notifies the RecyclerView; adding to or removing from this list in
     * place leaves the rows stale until something else notifies.
     */
    var data = ArrayList<WeightLogModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position],mCtx)
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding: WeightLogListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: WeightLogModel, mCtx: Context) {
            binding.date.setText(Tools.getUSDateFormat(model.date))
            val pref=Tools.getGeneralSharedPref(mCtx)
            var suffix="in."
            // A missing preference falls back to "cms", and the case-insensitive test means "CMS"
            // also gives "cm."; any other stored value gives "in.".
            var unitCM=pref.getString("height_unit","cms")
            if(unitCM.equals("cms",true))
                suffix="cm."
            binding.weight.setText("${model.weight} $suffix")

            // Hidden on every bind, so a recycled row never shows it.
            binding.indicator.visibility= GONE
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = WeightLogListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

}
