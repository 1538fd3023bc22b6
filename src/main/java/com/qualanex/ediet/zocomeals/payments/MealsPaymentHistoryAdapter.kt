/*
 * Binds a list of meal-plan payment records to rows showing plan name, dates, amount, meal count,
 * goal and status. Assigning data replaces the whole list and redraws every row. The two listeners
 * set by the owner receive the row's adapter position when its details or logs view is tapped.
 * Each row is built by ViewHolder.from and filled by bind, which picks the status badge background
 * and hides the logs link for any plan that is not active.
 */
package com.qualanex.ediet.zocomeals.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.ZocomealsPaymentHistoryListItemBinding
import java.util.Locale

class MealsPaymentHistoryAdapter() : RecyclerView.Adapter<MealsPaymentHistoryAdapter.ViewHolder>() {
    /**
     * Assigning a new list refreshes all rows through notifyDataSetChanged; changing the current
     * list in place sends no notification.
     */
    var data = ArrayList<MealsPaymentHistoryModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var clickListener: OnClickListener? = null
    var onLogsClickListener:OnClickListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.from(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, clickListener, onLogsClickListener)
    }

    override fun getItemCount(): Int = data.size
    class ViewHolder private constructor(val binding: ZocomealsPaymentHistoryListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MealsPaymentHistoryModel, clickListener: OnClickListener?,onLogsClickListener:OnClickListener?) {
            binding.packageNameId.text = model.planName
            binding.endDate.text = model.endDate
            binding.packageAmountId.text = model.amount
            binding.status.text = model.status
            // Status is upper-cased with Locale.ROOT, so "active" and "Active" pick the same
            // background; any other status falls to the default background.
            binding.status.setBackgroundResource(
                when (model.status.toString().uppercase(Locale.ROOT)) {
                    "ACTIVE" -> R.drawable.veg_back
                    "DEACTIVATED" -> R.drawable.nonveg_back
                    "REFUNDED" -> R.drawable.food_cal_back
                    else -> R.drawable.zocomeals_address_back
                }
            )
            // INVISIBLE rather than GONE keeps the space of the logs link and divider, so rows
            // keep the same layout whatever the status.
            if (model.status.toString().equals("active", true)) {
                binding.logs.setVisibility(View.VISIBLE)
                binding.view.setVisibility(View.VISIBLE)
            } else {
                binding.logs.setVisibility(View.INVISIBLE)
                binding.view.setVisibility(View.INVISIBLE)
            }
            binding.noOfMeals.text = model.mealNumber + " Selected"
            binding.startDate.text = model.startDate
            binding.goal.text=model.customCriteria
            // A null or empty goal hides the goal row but keeps its space.
            if (model.customCriteria.isNullOrEmpty())binding.goalLay.visibility=View.INVISIBLE
            else binding.goalLay.visibility=View.VISIBLE
            binding.details.setOnClickListener {
                // absoluteAdapterPosition is read when the tap happens, so it gives the row's
                // current position rather than the one it had at bind time.
                clickListener?.onClick(absoluteAdapterPosition)
            }
            binding.logs.setOnClickListener {
                onLogsClickListener?.onClick(absoluteAdapterPosition)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ZocomealsPaymentHistoryListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
