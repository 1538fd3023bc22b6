/*
 * Lists checkout inclusions by name and, in history mode, adds a booking button on session items.
 * The button reads "Booked" once the item is completed and "Book Now" otherwise, and taps pass the
 * row position to the listener.
 */
package com.qualanex.ediet.bundles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.InclusionsCheckoutListItemBinding

class CheckoutInclusionsAdapter(val history:Boolean,val mCtx:Context) : RecyclerView.Adapter<CheckoutInclusionsAdapter.ViewHolder>() {
    /**
     * Assigning a new list replaces the old one and redraws every row.
     */
    var data = ArrayList<InclusionsModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var clickListener: OnClickListener?=null;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * The local data hides the list property and holds only this row's model.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = data[position]
        holder.bind(data,history,mCtx,clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: InclusionsCheckoutListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: InclusionsModel, history:Boolean, mCtx:Context, clickListener: OnClickListener?) {
            binding.itemName.text=model.name;
            if(history){
                binding.book.visibility=View.VISIBLE;
                // In history mode the button shows only for items whose type is "session",
                // compared ignoring case.
                binding.book.visibility=if(model.type.equals("session",true)){View.VISIBLE}else{View.GONE}
                if(model.completed){
                    binding.book.text="Booked";
                    binding.book.setTextColor(mCtx.getColor(R.color.grey_400))
                }else{
                    binding.book.text="Book Now";
                    binding.book.setTextColor(mCtx.getColor(R.color.colorPrimary))
                }
                // adapterPosition is read at tap time, so the listener gets the row's current
                // position.
                binding.book.setOnClickListener {
                    clickListener?.onClick(adapterPosition)
                }
            }else{
                // Hidden explicitly because recycled rows may still have the button visible from
                // an earlier bind.
                binding.book.visibility=View.GONE;
            }
        }
        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = InclusionsCheckoutListItemBinding.inflate(inflater,parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
