/*
 * Binds progress log entries to cards, each with a nested list of its custom measurements. setData
 * swaps in a new list and redraws everything. onBindViewHolder formats the date and weight through
 * Tools and gives each card's inner RecyclerView its own CustomBcaAdapter.
 */
package com.qualanex.ediet.bodycomposition

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.CompositionListRowBinding

// Progress log cards in composition_list_row: the fixed measurements and the custom ones below them.
class ProgressLogAdapter(val mCtx: Activity) : RecyclerView.Adapter<ProgressLogAdapter.ViewHolder>() {
    /**
     * Starts empty, so nothing shows until setData is called; the list passed in is kept by
     * reference.
     */
    private var data = ArrayList<ProgressLogModel>()

    fun setData(data: ArrayList<ProgressLogModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CompositionListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        val b = holder.binding
        b.date.text = Tools.getUSDateFormat(model.date)
        b.weight.text = "Weight : " + Tools.getWeightToShow(model.weight, mCtx)
        b.bmi.text = model.bmi
        b.bmr.text = model.bmr
        b.bf.text = model.bf
        b.deviation.text = model.deviation
        // The notes and view-more views of the row layout are always hidden in this list.
        b.notes.visibility = View.GONE
        b.viewMore.visibility = View.GONE
        // A new layout manager and adapter are set on every bind, so a recycled card never keeps
        // the custom rows of an earlier entry.
        b.re.layoutManager = LinearLayoutManager(mCtx)
        b.re.adapter = CustomBcaAdapter(model.customDetails, mCtx)
    }

    override fun getItemCount() = data.size

    class ViewHolder(val binding: CompositionListRowBinding) : RecyclerView.ViewHolder(binding.root)
}
