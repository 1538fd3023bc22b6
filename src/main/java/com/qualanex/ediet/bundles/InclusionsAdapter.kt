/*
 * Shows a list of InclusionsModel rows in a RecyclerView. Assigning data replaces the whole list
 * and redraws every row. onCreateViewHolder inflates a row through ViewHolder.from, and
 * onBindViewHolder fills it with bind. A row hides each label whose string is empty and switches
 * between an image card and a plain dot.
 */
package com.qualanex.ediet.bundles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.InclusionsListItemBinding

class InclusionsAdapter : RecyclerView.Adapter<InclusionsAdapter.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged only when a new list is assigned, so adding to or
     * removing from the current list in place is not shown until the next refresh or assignment.
     */
    var data = arrayListOf<InclusionsModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener : OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position],clickListener)
    }

    override fun getItemCount() = data.size

    /**
     * The private constructor leaves the companion's from as the only way to build a holder, so
     * every holder comes from a freshly inflated binding.
     */
    class ViewHolder private constructor(val binding: InclusionsListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: InclusionsModel,
                 clickListener : OnClickListener?){
            binding.itemName.text = model.name
            // Holders are recycled, so each branch sets visibility explicitly; otherwise a row
            // could keep a label hidden or shown by the item it showed before.
            if(model.type.isEmpty()){
                binding.itemType.visibility = View.GONE
            }
            else{
                binding.itemType.visibility = View.VISIBLE
                binding.itemType.text = model.type
            }
            // With no image, the card and view are hidden and the dot is shown. With an image it
            // is the reverse and the image is loaded, so exactly one of the two styles appears.
            if(model.image.isEmpty()){
                binding.card.visibility = View.GONE
                binding.view.visibility = View.GONE
                binding.dot.visibility = View.VISIBLE
            } else{
                binding.card.visibility = View.VISIBLE
                binding.view.visibility = View.VISIBLE
                binding.dot.visibility = View.GONE
                Tools.loadImageIntoImageView(model.image,binding.image)
            }
            if(model.data.isEmpty()){
                binding.data.visibility = View.GONE
            }
            else{
                binding.data.visibility = View.VISIBLE
                binding.data.text = model.data
            }

        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView attaches the row view itself.
                val binding = InclusionsListItemBinding.inflate(layoutInflater,parent,false)
                return ViewHolder(binding)
            }
        }
    }
}
