/*
 * Adapter for the per-date cards. Each card shows its date as formatted by Tools.getUSDateFormat
 * and hosts a nested RecyclerView, whose TestsAdapter lists that date's tests. The Context is used
 * only to build each nested list's layout manager. Assigning data replaces the whole list and
 * redraws it.
 */
package com.qualanex.ediet.bloodparameters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.BloodParameterListItemBinding

class BloodParametersAdapter(val context: Context) : RecyclerView.Adapter<BloodParametersAdapter.ViewHolder>() {
    /**
     * Holds the reference it is given. The activity keeps clearing and refilling that same list on
     * each parse.
     */
    var data = ArrayList<BloodParametersModel>()
        set(value){
            field = value
            notifyDataSetChanged()
        }
    var clickListener:OnClickListener?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item,clickListener,context)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: BloodParameterListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object{
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = BloodParameterListItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }

        fun bind(model: BloodParametersModel, clickListener:OnClickListener?, context:Context) {
            binding.date.text = "Date : "+ Tools.getUSDateFormat(model.date)
            // A fresh TestsAdapter and layout manager are created on every bind. A recycled card
            // therefore shows only the current date's tests and never keeps the previous ones.
            val testAdapter = TestsAdapter()
            binding.testRe.layoutManager = LinearLayoutManager(context)
            binding.testRe.adapter = testAdapter
            testAdapter.data = model.testList
        }
    }
}
