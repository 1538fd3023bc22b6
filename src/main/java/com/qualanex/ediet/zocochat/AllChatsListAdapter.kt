/*
 * Binds each chat overview model to a list row showing name, last message, formatted time, group
 * image and an unread dot. Assigning a new list through `data` redraws every row. Edits made in
 * place to the held list need explicit notify calls from the caller. Row clicks forward the row's
 * current position to the optional clickListener.
 */
package com.qualanex.ediet.zocochat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AllChatsListItemBinding
import java.util.ArrayList

class AllChatsListAdapter(val myId:String) : RecyclerView.Adapter<AllChatsListAdapter.ViewHolder>() {

    var clickListener: OnClickListener? = null
    var data = ArrayList<ChatDetailsModel>()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], myId, clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: AllChatsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ChatDetailsModel, myId: String, clickListener: OnClickListener?) {
                binding.name.text = model.name
                binding.message.text = model.data
                binding.time.text = Tools.getTimeToDisplay(model.time)
                Tools.loadGroupProfileImage(model.img, binding.image)
                binding.itemBack.setOnClickListener {
                    // The position is read when the click happens, so it reflects moves made after
                    // binding. It can be RecyclerView.NO_POSITION for a row that has been removed.
                    clickListener?.onClick(absoluteAdapterPosition)
                }
                // The dot is visible only for unread chats.
                if(model.read)
                    binding.dot.visibility = View.GONE
                else
                    binding.dot.visibility = View.VISIBLE
            }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches row views itself.
                val binding = AllChatsListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
