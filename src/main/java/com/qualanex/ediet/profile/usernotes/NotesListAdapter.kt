/*
 * Shows a list of NotesListModel items in a RecyclerView. Each row displays the note name and its
 * date prefixed with "Date : ", and tapping the row's back view passes the row's position to
 * clickListener. setData swaps in a new list and redraws every row. getData returns the same list
 * object the adapter holds, so changing that list in place only shows on screen after a notify
 * call.
 */
package com.qualanex.ediet.profile.usernotes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.NotesListItemBinding

class NotesListAdapter() : RecyclerView.Adapter<NotesListAdapter.ViewHolder>() {
    private var data =  ArrayList<NotesListModel>()
    var clickListener: OnClickListener? = null
    fun  getData():ArrayList<NotesListModel> {
        return data
    }
    fun  setData(data:ArrayList<NotesListModel>) {
        this.data =data
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind( data[position],clickListener)
    }
    override fun getItemCount():Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: NotesListItemBinding ) : RecyclerView.ViewHolder(binding.root) {

        fun  bind(  data:NotesListModel,clickListener: OnClickListener?) {

            binding.title.text=data.notesName

            binding.date.text="Date : "+data.date

            // The position is read when the tap happens rather than when the row is bound, so it
            // still matches the row after other items are inserted or removed.
            binding.back.setOnClickListener { clickListener?.onClick(adapterPosition) }

        }
        companion object {
            fun  from( parent:ViewGroup ) :ViewHolder {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = NotesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }

}
