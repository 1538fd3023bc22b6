/*
 * Lists meal notes, with each row binding a MealNotesModel's meal and note texts. The list starts
 * empty, so no rows show until setData hands one in.
 */
package com.qualanex.ediet.profile.usernotes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.databinding.MealNotesListItemBinding

// One row per meal note: the meal as title, its note below.
class MealNotesAdapter : RecyclerView.Adapter<MealNotesAdapter.ViewHolder>() {
    private var data = ArrayList<MealNotesModel>()

    fun setData(data: ArrayList<MealNotesModel>) {
        // The given list replaces the old one by reference, and every row is redrawn because no
        // per-item change is known.
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(MealNotesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.title.text = data[position].meal
        holder.binding.note.text = data[position].note
    }

    override fun getItemCount() = data.size

    class ViewHolder(val binding: MealNotesListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
