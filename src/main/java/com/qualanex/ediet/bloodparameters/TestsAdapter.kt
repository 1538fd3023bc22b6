/*
 * Shows TestModel rows in a RecyclerView, each with its group, test name, value followed by its
 * unit, and an optional remark. Assigning data replaces the whole list and redraws every row;
 * ViewHolder.from inflates the row layout and bind fills it.
 */
package com.qualanex.ediet.bloodparameters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.databinding.TestsListItemBinding

class TestsAdapter : RecyclerView.Adapter<TestsAdapter.ViewHolder>() {

    /**
     * Changes made inside the current list are not redrawn on their own; only assigning a list
     * triggers the refresh.
     */
    var data = ArrayList<TestModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.bind(model)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: TestsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TestModel) {
            binding.apply {
                group.text = model.group
                name.text = model.testName
                value.text = "${model.value} ${model.unit}"
                // A remark made only of whitespace counts as empty. Visibility is set in both
                // branches because a recycled holder keeps the previous row's state.
                if (model.remark.trim().isEmpty()) remarkLayout.visibility = View.GONE
                else {
                    remarkLayout.visibility = View.VISIBLE
                    remark.text = model.remark
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Not attached to the parent here, since RecyclerView attaches row views itself.
                val binding = TestsListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
