/*
 * Lists address entries in a RecyclerView, building each row's text from an AddressModel and
 * forwarding edit, delete and make-default taps to one OnAddressAction listener with the row's
 * position. The adapter holds the list, the flag and the listener, and hands all three to
 * ViewHolder.bind on every bind. Because the click lambdas capture the listener and the flag
 * passed at bind time, changing either affects only rows bound afterwards. Rows are created
 * through ViewHolder.from, as the holder's constructor is private.
 */
package com.qualanex.ediet.zocomeals.shipping

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.databinding.ManageAddressListRowBinding

class ManageAddressAdapter(var flag: Int) :
    RecyclerView.Adapter<ManageAddressAdapter.ViewHolder>() {

    var onAddressAction: OnAddressAction? = null

    /**
     * Assigning a new list redraws every row; adding to or removing from the current list in place
     * sends no notification.
     */
    var data = ArrayList<AddressModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface OnAddressAction {
        fun onDelete(pos: Int)
        fun onEdit(pos: Int)
        fun onMakeDefault(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = data[position]
        holder.bind(dataItem, flag, onAddressAction)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: ManageAddressListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Requires address1, address2, landmark and pincode to be non-null, and skips the empty
         * ones. Example: phone 98, address1 "Main Rd", empty address2 and landmark, pincode
         * "560001", city X and country Y give "98, Main Rd, 560001, X, Y".
         */
        fun bind(model: AddressModel, flag: Int, onAddressAction: OnAddressAction?) {
            binding.name.text = model.name

            var desc = "" + model.phone

            if (model.address1!!.isNotEmpty())
                desc += ", ${model.address1}"

            if (model.address2!!.isNotEmpty())
                desc += ", ${model.address2}"

            if (model.landmark!!.isNotEmpty())
                desc += ", ${model.landmark}"

            if (model.pincode!!.isNotEmpty())
                desc += ", ${model.pincode}"

            // City and country are appended unconditionally, even when empty.
            desc += ", ${model.city}"
            desc += ", ${model.country}"

            binding.desc.text = desc

            // Edit and delete expect onAddressAction to be set before the tap, while make-default
            // does nothing if it is null.
            binding.edit.setOnClickListener {
                // The position is read when the tap happens, so it reflects moves since binding;
                // it is RecyclerView.NO_POSITION if the row was removed in the meantime.
                onAddressAction!!.onEdit(absoluteAdapterPosition)
            }

            // Both branches set the tag visibility and the text color, so a recycled row never
            // keeps the previous address's default styling.
            if (model.default) {
                binding.defaultTag.visibility = View.VISIBLE
                binding.makeDefault.setTextColor(Color.parseColor("#9e9e9e"))
            } else {
                binding.defaultTag.visibility = View.GONE
                binding.makeDefault.setTextColor(Color.parseColor("#616161"))
            }

            binding.makeDefault.setOnClickListener {
                onAddressAction?.onMakeDefault(absoluteAdapterPosition)
            }
            binding.delete.setOnClickListener {
                onAddressAction!!.onDelete(absoluteAdapterPosition)
            }

            // flag 1: the whole row is clickable and the action buttons are hidden
            if (flag == 1) {
                binding.layout.setOnClickListener {
                    onAddressAction!!.onEdit(absoluteAdapterPosition)
                }
                binding.actionLayout.visibility = View.GONE
            } else binding.actionLayout.visibility = View.VISIBLE


        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ManageAddressListRowBinding.inflate(layoutInflater, parent, false)

                return ViewHolder(binding)
            }
        }
    }

}
