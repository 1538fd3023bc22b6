/*
 * Shows past orders in a RecyclerView, one card per OrderHistoryModel. The host assigns data and,
 * optionally, clickListener. onBindViewHolder then hands each row its model, the context and the
 * listener. Each row fills its labels, colours the payment status, reports card taps by position,
 * and lists the order's products in a nested list.
 */
package com.qualanex.ediet.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.OrderHistoryListItemBinding

class OrderHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder>() {

    /**
     * Only assigning a new list redraws every row; adding to or removing from the current list in
     * place sends no notification.
     */
    var data = ArrayList<OrderHistoryModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var clickListener:OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is captured at bind time, so a listener set later reaches a row only after
        // it is bound again.
        return holder.bind(data[position], context, clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: OrderHistoryListItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(
            model: OrderHistoryModel,
            context: Context,
            clickListener: OnClickListener?
        ) {
            binding.orderId.text = "Order #${model.orderId}"
            binding.total.text = model.total
            binding.placedOn.text = Tools.getUSDateFormat(model.timestamp)
            binding.orderStatus.text = model.orderStatus
            binding.paymentStatus.text = model.paymentStatus

            // Uppercasing makes the match case-insensitive, so "refund" gets yellow_700; any
            // status not listed gets orange_400.
            when(model.paymentStatus.uppercase()) {
                "PENDING" -> binding.paymentStatus.setTextColor(
                    context.getColor(R.color.red_600)
                )

                "PAID" -> binding.paymentStatus.setTextColor(context.getColor(R.color.green_700))

                "REFUND" -> binding.paymentStatus.setTextColor(
                    context.getColor(R.color.yellow_700)
                )

                else -> binding.paymentStatus.setTextColor(context.getColor(R.color.orange_400))
            }

            binding.card.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the row was bound.
                clickListener?.onClick(adapterPosition)
            }

            // Each bind gives the nested list a fresh layout manager and adapter, so a recycled
            // card shows only this order's products.
            val orderDataAdapter = OrderDataAdapter()
            binding.products.layoutManager = LinearLayoutManager(context)
            binding.products.adapter = orderDataAdapter
            orderDataAdapter.data = model.products
        }

        companion object{
            /**
             * The private constructor means holders are made only here; attachToRoot is false
             * because RecyclerView attaches the view itself.
             */
            fun from(parent: ViewGroup): ViewHolder{
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = OrderHistoryListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
