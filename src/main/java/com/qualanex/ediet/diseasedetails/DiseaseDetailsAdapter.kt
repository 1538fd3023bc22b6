/*
 * Binds each disease model to a row showing its name, chosen duration and severity, and forwards
 * taps on those two fields to a listener set by the host. The severity field is shown only when
 * the model has a non-empty severity option list.
 */
package com.qualanex.ediet.diseasedetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.databinding.DiseaseDetailsItemBinding

class DiseaseDetailsAdapter(private val list: ArrayList<DiseaseDetailsModel>, private val mCtx: Context) : RecyclerView.Adapter<DiseaseDetailsAdapter.MyViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder; MyViewHolder reads its views from it during
     * construction, so each holder captures the views of the binding just inflated.
     */
    lateinit var binding: DiseaseDetailsItemBinding
    var onClickListener : DiseaseDetailsAdapter.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        binding = DiseaseDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = list[position]
        holder.diseaseName.text = model.name
        holder.duration.setText(model.duration);
        holder.severity.setText(model.severity);
        holder.duration.isFocusable = false;
        holder.severity.isFocusable = false;
        holder.severityLabel.text = "How serious is it?"
        holder.durationLabel.text = "When did you discover you had ${model.name.lowercase()}?"
        // Visibility is set in both branches because holders are recycled and may carry the state
        // of an earlier row.
        if(model.severityList != null && model.severityList!!.isNotEmpty()) {
            holder.severityLabel.visibility = View.VISIBLE
            holder.severity.visibility = View.VISIBLE
        }
        else {
            holder.severityLabel.visibility = View.GONE
            holder.severity.visibility = View.GONE
        }

        // The position is read when clicked, not captured at bind, so it stays correct if rows
        // shift.
        holder.duration.setOnClickListener {
            onClickListener?.onDurationClicked(holder.adapterPosition)
        }

        holder.severity.setOnClickListener {
            onClickListener?.onSeverityClicked(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var diseaseName = binding.diseaseName
        var durationLabel = binding.durationLabel
        var severityLabel = binding.severityLabel
        var duration = binding.duration
        var severity = binding.severity
    }

    interface OnClickListener {
        fun onDurationClicked(pos: Int)
        fun onSeverityClicked(pos: Int)
    }
}
