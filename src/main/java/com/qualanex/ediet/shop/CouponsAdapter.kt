/*
 * Lists coupons for an order of a given cost and shows whether each one can be applied. cost is
 * fixed when the adapter is built. Each bind writes the offer text from the coupon's type and
 * amounts and greys out inactive coupons. Where the order is below the coupon's minimum, it states
 * how much more to add. A flat coupon worth more than cost is set inactive on the model itself, so
 * the change outlasts the bind, and taps on apply are passed on by position.
 */
package com.qualanex.ediet.shop

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.ZocoshopCouponsListItemBinding
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class CouponsAdapter(val mCtx: Context, val cost: Float) : RecyclerView.Adapter<CouponsAdapter.ViewHolder>() {

    var data = ArrayList<CouponsModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], mCtx, clickListener, cost)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: ZocoshopCouponsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(ZocoshopCouponsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        fun bind(model: CouponsModel, mCtx: Context, clickListener: OnClickListener?, cost: Float) {

            binding.name.text = model.name
            binding.desc.text = model.desc
            binding.code.text = model.code

            val numberFormat = NumberFormat.getNumberInstance(Locale("en", "UK"))
            val decimalFormat = numberFormat as DecimalFormat
            decimalFormat.applyPattern("#")

            // Type "1" is a flat amount. Any other type is treated as a percentage capped at
            // max_discount, e.g. discount "10" and max_discount "100" give "Get 10% off upto INR
            // 100".
            if (model.type == "1") {
                // A flat discount above the order cost, e.g. 200 on a 150 order, deactivates the
                // coupon. This code never turns it back on.
                if (model.discount.toFloat() > cost)
                    model.isActive = false

                binding.offer.text = "Flat INR " + decimalFormat.format(model.discount.toDouble()) + " off"
            } else
                binding.offer.text = "Get " + decimalFormat.format(model.discount.toDouble()) + "% off upto INR " + decimalFormat.format(model.max_discount.toDouble())

            // Colours are set in both branches so a recycled row never keeps the other state's
            // colours.
            if (model.isActive) {
                binding.icon.setColorFilter(mCtx.resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
                binding.apply.setTextColor(mCtx.resources.getColor(R.color.colorAccent))
                binding.offer.setTextColor(mCtx.resources.getColor(R.color.grey_900))
            } else {
                binding.icon.setColorFilter(mCtx.resources.getColor(R.color.grey_400), PorterDuff.Mode.SRC_IN)
                binding.apply.setTextColor(mCtx.resources.getColor(R.color.grey_500))
                binding.offer.setTextColor(mCtx.resources.getColor(R.color.red_700))
                // The offer text is replaced by the shortfall only when the minimum is unmet, e.g.
                // min_value 500 and cost 350 give "Add items worth INR 150 more to avail this
                // offer". Otherwise the offer text stays, shown in red.
                if (model.min_value.toFloat() > cost)
                    binding.offer.text = "Add items worth INR " + decimalFormat.format(model.min_value.toFloat() - cost) + " more to avail this offer"
            }

            // The tap is forwarded whether or not the coupon is active, with the position read at
            // tap time.
            binding.apply.setOnClickListener {
                clickListener?.onClick(absoluteAdapterPosition)
            }
        }
    }
}
