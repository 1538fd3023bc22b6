/*
 * Binds each ReportsModel in the caller's list to a chip that shows the report name and a
 * one-letter badge. Taps are not handled here. The whole chip calls onClick, and the close icon
 * calls onClose with the tapped view. Both pass the holder's position as it is at tap time.
 */
package com.qualanex.ediet.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.databinding.ChipItemBinding

// Reports as removable chips: a tap opens the report, the close icon removes it.
class ReportsGridAdapter(
    private val list: ArrayList<ReportsModel>,
    mCtx: Activity,
    private val onClose: (View, Int) -> Unit,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ReportsGridAdapter.ViewHolder>() {

    class ViewHolder(val binding: ChipItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ChipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = list[position].name
        holder.binding.label.text = name
        /**
         * The badge is the first character of the name, so "Lipid profile" gives "L"; an empty
         * name shows "-" because substring(0, 1) would throw.
         */
        holder.binding.letter.text = if (name.isEmpty()) "-" else name.substring(0, 1)
        holder.binding.close.setOnClickListener { onClose(it, holder.adapterPosition) }
        holder.binding.root.setOnClickListener { onClick(holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
