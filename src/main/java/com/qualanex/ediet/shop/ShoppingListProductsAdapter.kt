/*
 * Shows products as rows of a checkbox and a name, and writes each checkbox change straight back
 * into that row's AllProductsModel. After the user ticks items, the list held in data records the
 * selection. Reassigning data redraws every row. Each ViewHolder is inflated through its from
 * factory and refilled by bind whenever a row is reused.
 */
package com.qualanex.ediet.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.ShoppingListProductsListBinding

class ShoppingListProductsAdapter :
    RecyclerView.Adapter<ShoppingListProductsAdapter.ViewHolder>() {
    /**
     * Only assignment triggers notifyDataSetChanged; adding to or removing from the current list
     * in place does not refresh the rows.
     */
    var data = ArrayList<AllProductsModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, clickListener)
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding: ShoppingListProductsListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            model: AllProductsModel,
            clickListener: OnClickListener?
        ) {
            // A recycled row still carries the listener of the model it showed before, so it is
            // cleared first; otherwise setting isChecked would overwrite that earlier model's
            // flag.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = model.addedToCartFlag
            binding.productName.text = model.name
            // The state is written into the model and not into the view, so a row scrolled away
            // and rebound shows the same tick.
            binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                model.addedToCartFlag = isChecked
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    ShoppingListProductsListBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(
                    binding
                )
            }
        }
    }
}
