/*
 * Shows SearchFoodModel rows with name, quantity with measure, and calories. The host replaces the
 * whole list through data. A delete tap only reports the row's position to clickListener; removal
 * is left to the listener.
 */
package com.qualanex.ediet.userdiary.food

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.AddFoodListItemBinding

// The foods picked so far in the search screen; the delete button reports the row to clickListener.
class SelectedFoodsAdapter : RecyclerView.Adapter<SelectedFoodsAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row. Changing the current list in place sends no
     * notification, so the caller must call a notify method itself.
     */
    var data = ArrayList<SearchFoodModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AddFoodListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        val b = holder.binding
        b.foodName.text = model.foodname
        // A blank or spaces-only quantity hides the line; quantity "2" with measure "cup" shows "2
        // cup".
        if (model.quantity.trim().isNotEmpty()) {
            b.foodQuant.visibility = View.VISIBLE
            b.foodQuant.text = "${model.quantity} ${model.measure}"
        } else {
            b.foodQuant.visibility = View.GONE
        }
        b.foodCal.text = "${model.macros.cal} Cal"
        // The position is read at click time, so a row that has moved reports its current index.
        // It is NO_POSITION (-1) while a change is pending.
        b.delete.setOnClickListener { clickListener?.onClick(holder.adapterPosition) }
    }

    override fun getItemCount() = data.size

    class ViewHolder(val binding: AddFoodListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
