/*
 * Shows selectable plans as cards, each with a name and a start to end date range, and tracks
 * which row is chosen. A tap calls the outside clickListener, then a callback from
 * onBindViewHolder stores that row's position in selected and redraws every row. bind plays a
 * scale-in animation on the selected row and a scale-out on the others, and animateCard, run
 * whenever a row is attached to the window, also sets its text and background colors.
 */
package com.qualanex.ediet.diet

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.PlanCardItemDietBinding

class SelectPlanAdapter(val context: Context) : RecyclerView.Adapter<SelectPlanAdapter.MyViewHolder>() {

    var data = ArrayList<SelectPlanModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null
    /**
     * Position of the chosen row kept as text and compared with position.toString(); "-1" matches
     * no bound row, so nothing starts selected.
     */
    var selected = "-1"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = data[position]
        // The trailing lambda is bind's onItemClick: tapping row 2 sets selected to "2" and
        // rebinds all rows, so the previously chosen card scales back out.
        holder.bind(item, position, clickListener, context, selected){ position ->
            selected = position.toString()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Runs on each attach, such as when a row scrolls back into view, and this is where the
     * selection colors are applied rather than in bind.
     */
    override fun onViewAttachedToWindow(holder: MyViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.animateCard(holder.adapterPosition, selected, context)
    }

    class MyViewHolder private constructor(val binding: PlanCardItemDietBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): MyViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PlanCardItemDietBinding.inflate(layoutInflater, parent, false)
                return MyViewHolder(binding)
            }
        }

        fun bind(item: SelectPlanModel, position: Int, clickListener: OnClickListener?, context: Context, selected: String, onItemClick: OnClickListener?) {
            binding.planName.text = item.name
            binding.date.text = item.startDate + " - " + item.endDate

            // The outside listener runs before the selection callback, so it sees the old value of
            // selected.
            binding.card.setOnClickListener {
                clickListener?.onClick(adapterPosition)
                onItemClick?.onClick(adapterPosition)
            }

            if(position.toString() == selected){
                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv)
                binding.card.startAnimation(slideAnimation)
                // fillAfter keeps the card at the animation's end scale instead of snapping back
                // to its original size.
                slideAnimation.fillAfter = true
            }else{
                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv)
                binding.card.startAnimation(slideAnimation)
                slideAnimation.fillAfter = true
            }

            // Focus changes are only logged and do not affect selection.
            binding.card.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) Log.d("Focus", "Aaya")//have focus
                else Log.d("Focus", "Gaya")//lost focus
            }
            Log.d("position", position.toString())
        }

        fun animateCard(position: Int, selected: String, context: Context){
            if(position.toString() == selected){
                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in_fast)
                binding.card.startAnimation(slideAnimation)
                slideAnimation.fillAfter = true
                binding.planName.setTextColor(context.getColor(R.color.colorPrimary))
                binding.card.setCardBackgroundColor(context.getColor(R.color.textColorLight))
            }else{
                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv)
                binding.card.startAnimation(slideAnimation)
                slideAnimation.fillAfter = true
                binding.card.setCardBackgroundColor(context.getColor(R.color.grey_100))
                binding.planName.setTextColor(context.getColor(R.color.grey_700))
            }
        }
    }
}
