/*
 * Turns a list of BlogsModel into rows that show a title and image, and reports taps by adapter
 * position through clickListener. Assigning a new list to data redraws every row, but changing the
 * list in place sends no notification.
 */
package com.qualanex.ediet.blogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.DashboardBlogsListItemBinding

class DashboardBlogsAdapter :
    RecyclerView.Adapter<DashboardBlogsAdapter.ViewHolder>() {
    var data = ArrayList<BlogsModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read when a row is bound, so a listener set after rows are shown reaches them only once they
     * are rebound.
     */
    var clickListener: OnClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The private constructor makes from() the only way to create a holder, which keeps the
     * inflation in one place.
     */
    class ViewHolder private constructor(val binding: DashboardBlogsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: BlogsModel, clickListener: OnClickListener?) {
            binding.title.text = model.title
            Tools.loadBlogImage(model.imageLink, binding.image)
            // absoluteAdapterPosition is read at tap time, not bind time, so the index still
            // matches after items shift; it is NO_POSITION (-1) while the row is being removed.
            binding.lytParent.setOnClickListener { v: View? ->
                clickListener?.onClick(
                    absoluteAdapterPosition
                )
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row view itself.
                val binding = DashboardBlogsListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
