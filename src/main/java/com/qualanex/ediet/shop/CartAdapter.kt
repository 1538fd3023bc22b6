/*
 * Shows cart entries in a RecyclerView and turns taps into calls on an OnCartQuantityChanged
 * listener; the adapter does not change the cart itself. The host assigns data, which redraws the
 * whole list, and sets clickListener. Each bind fills one row from a CartModel and wires its
 * buttons. Increase and decrease pass the next quantity, kept within 1 to 20, and show a progress
 * overlay that stays until the row is bound again. Removal goes through a confirm dialog, and an
 * out-of-stock entry hides its action controls.
 */
package com.qualanex.ediet.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.CartListItemBinding

class CartAdapter(val context: Context) : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    /**
     * Only assigning a new list triggers notifyDataSetChanged; adding to or removing from the
     * current ArrayList does not refresh the rows.
     */
    var data = ArrayList<CartModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnCartQuantityChanged? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter's own context, not the parent view's, is passed on for the toast and the
        // delete dialog.
        holder.bind(data[position], context, clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: CartListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(CartListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        fun bind(model: CartModel, context: Context, clickListener: OnCartQuantityChanged?) {

            binding.name.text = model.product.name
            Tools.loadSquareImage(model.product.image, binding.image)
            binding.quantity.text = model.quantity.toString()
            binding.amount.text = model.total
            // Hides any overlay a earlier click on this recycled view left showing, since bind is
            // the only place it is hidden.
            binding.progressLayout.visibility = View.GONE

            binding.image.setOnClickListener {
                clickListener?.onItemDetails(adapterPosition)
            }

            // model.quantity is read when the click happens: at 20 the click only shows a toast,
            // otherwise the listener gets quantity plus one, e.g. 3 becomes 4.
            binding.add.setOnClickListener {
                if (model.quantity < 20) {
                    binding.progressLayout.visibility = View.VISIBLE
                    clickListener?.onQuantityIncrease(adapterPosition, model.quantity + 1)
                } else
                    Tools.initCustomToast(context, "Quantity cannot be greater than 20!")
            }

            binding.subtract.setOnClickListener {
                // At quantity 1, subtract asks to delete the item instead of sending 0.
                if (model.quantity > 1) {
                    binding.progressLayout.visibility = View.VISIBLE
                    clickListener?.onQuantityDecrease(adapterPosition, model.quantity - 1)
                } else {
                    getDeleteDialog(context, model.product.name, adapterPosition, clickListener)
                }
            }

            binding.remove.setOnClickListener {
                getDeleteDialog(context, model.product.name, adapterPosition, clickListener)
            }

            // Both views are set in each branch because a recycled row may still show the previous
            // item's stock state.
            if (model.outOfStock) {
                binding.actionLayout.visibility = View.GONE
                binding.outOfStock.visibility = View.VISIBLE
            } else {
                binding.actionLayout.visibility = View.VISIBLE
                binding.outOfStock.visibility = View.GONE
            }
        }

        /**
         * The position is fixed when the dialog opens, so onItemDeleted gets the row's position at
         * that moment; Cancel only closes the dialog.
         */
        private fun getDeleteDialog(context: Context, name: String?, position: Int, onClickListener: OnCartQuantityChanged?) {
            val alertDialogBuilder = AlertDialog.Builder(context)

            // Setting Alert Dialog Title
            alertDialogBuilder.setTitle("Remove Item")

            // Icon Of Alert Dialog
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher)

            // Setting Alert Dialog Message
            alertDialogBuilder.setMessage("Do you want to remove ${name} from your cart?")
            alertDialogBuilder.setPositiveButton("Remove") { dialog, which ->
                onClickListener?.onItemDeleted(position)
            }
            alertDialogBuilder.setNeutralButton("Cancel") { dialog, which -> }
            alertDialogBuilder.show()
        }
    }
}
