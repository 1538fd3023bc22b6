/*
 * Shows ProgramModel items as dashboard cards with a name and an optional image, and reports taps
 * by position. RecyclerView gets a row from ViewHolder.from through onCreateViewHolder, then
 * onBindViewHolder fills it from data[position] and gives it the click listener supplied to the
 * constructor.
 */
package com.qualanex.ediet.programs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ProgramsDashboardListItemBinding

class ProgramsWithImageAdapter(private val clickListener: OnClickListener) : RecyclerView.Adapter<ProgramsWithImageAdapter.ViewHolder>() {

    /**
     * Only reassigning the list triggers a full redraw; changing the existing list in place leaves
     * the shown rows stale until the next notify.
     */
    var data = arrayListOf<ProgramModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder private constructor(val binding: ProgramsDashboardListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ProgramModel, clickListener: OnClickListener?, position: Int) {
            binding.text.text = model.name
            // A reused row may still show its previous item's picture, so an empty link clears the
            // view and cancels any Glide load on it.
            if(model.imageLink.isNotEmpty())
                Tools.loadImageIntoImageView(model.imageLink, binding.image)
            else
                Glide.with(binding.image).clear(binding.image)
            // A tap passes the position this row was last bound with to the listener.
            binding.card.setOnClickListener {
                clickListener?.onClick(position)
            }
        }


        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =ProgramsDashboardListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener, position)
    }

    /**
     * Called by RecyclerView to create a new [ViewHolder] when it does not have
     * any existing view holders which can be reused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
