/*
 * Displays a list of PlanModel entries as tappable cards in a RecyclerView, choosing one card size
 * for the whole list from how many entries there are. getItemViewType picks the size,
 * onCreateViewHolder inflates the matching holder through its from factory, and onBindViewHolder
 * casts the holder back to that same type before calling bind. Both holders map each item type to
 * a button color, icon, button label and default title, and pass card taps to the shared
 * clickListener with the row's position. Assigning data replaces the list and redraws every row.
 */
package com.qualanex.ediet.diet

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.PlanViewBigCardItemBinding
import com.qualanex.ediet.databinding.PlanViewSmallCardItemBinding

class PlanViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private val SMALL_CARD: Int = 1
    private val LARGE_CARD: Int = 2
    /**
     * Receives the adapter position of a tapped card, and null means taps do nothing. Each holder
     * keeps the value passed to its bind, so changing this only affects rows bound afterwards.
     */
    var clickListener: OnClickListener? = null
    /**
     * Only assigning a new list runs this setter and notifyDataSetChanged; adding to or removing
     * from the current list in place does not refresh the view.
     */
    var data = ArrayList<PlanModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The choice depends on the total count, not on position, so every row gets the same size:
        // with 2 items both are LARGE_CARD, with 3 or more all are SMALL_CARD.
        return if (itemCount >= 3) {
            SMALL_CARD
        } else {
            LARGE_CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SMALL_CARD -> {
                SmallCardViewHolder.from(parent)
            }
            LARGE_CARD -> {
                BigCardViewHolder.from(parent)
            }
            else -> {
                SmallCardViewHolder.from(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // Recomputes the view type the same way onCreateViewHolder received it, so the cast below
        // matches the holder that was created for this row.
        val type = getItemViewType(position)
        if (type == SMALL_CARD) {
            (holder as SmallCardViewHolder)
                .bind(item, clickListener)
        } else if (type == LARGE_CARD) {
            (holder as BigCardViewHolder)
                .bind(item, clickListener)
        }
    }

    /**
     * Holder for the compact card layout; the private constructor means instances come only from
     * from(), which inflates without attaching to the parent because RecyclerView adds the view
     * itself.
     */
    class SmallCardViewHolder private constructor(val binding: PlanViewSmallCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PlanViewSmallCardItemBinding.inflate(layoutInflater, parent, false)
                return SmallCardViewHolder(binding)
            }
        }

        /**
         * Styles the card from item.itemType and uses item.name as the title, falling back to a
         * per-type default only when the name is empty; for example type 4 with an empty name
         * shows "Video" with an "Open" button, while a named type 1 keeps its own name with a
         * "View" button.
         */
        fun bind(item: PlanModel, clickListener: OnClickListener?) {
            var _name = item.name
            // Types 1 to 6 and 12 are handled; any other type sets only the title, leaving the
            // button and icon as they already are on the view.
            when (item.itemType) {
                1 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#53F6A3"))
                    binding.icon.setImageResource(R.drawable.plan_item_type1)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Diet Plan"
                    }
                }
                2 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#C891FF"))
                    binding.icon.setImageResource(R.drawable.plan_item_type2)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Notes"
                    }
                }
                3 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#FF8FB5"))
                    binding.icon.setImageResource(R.drawable.plan_item_type3)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Activity Plan"
                    }
                }
                4 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#FDA82A"))
                    binding.icon.setImageResource(R.drawable.plan_item_type4)
                    binding.button.text = "Open"
                    if (_name.isEmpty()) {
                        _name = "Video"
                    }
                }
                5 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#FF8B82"))
                    binding.icon.setImageResource(R.drawable.plan_item_type5)
                    binding.button.text = "Open"
                    if (_name.isEmpty()) {
                        _name = "Image"
                    }
                }
                6 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#6577FF"))
                    binding.icon.setImageResource(R.drawable.plan_item_type6)
                    binding.button.text = "Open"
                    if (_name.isEmpty()) {
                        _name = "PDF File"
                    }
                }
                12 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#4AA3FB"))
                    binding.icon.setImageResource(R.drawable.plan_item_type_shopping_list)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Shopping List"
                    }
                }
            }

            // Assigned after the when block so that a default chosen above replaces an empty name.
            binding.name.text = _name

            // adapterPosition is read when the tap happens, so it reports the row's current
            // position even if the list shifted after this bind.
            binding.card.setOnClickListener {
                if (clickListener != null) {
                    clickListener.onClick(adapterPosition)
                }
            }
        }
    }

    /**
     * Same structure as SmallCardViewHolder but inflates the larger layout, which is used when the
     * list has fewer than three items.
     */
    class BigCardViewHolder private constructor(val binding: PlanViewBigCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PlanViewBigCardItemBinding.inflate(layoutInflater, parent, false)
                return BigCardViewHolder(binding)
            }
        }

        /**
         * Uses the same type codes, button labels and default titles as SmallCardViewHolder.bind,
         * but with its own colors and larger icons, so both when blocks need the same cases when a
         * type is added.
         */
        fun bind(item: PlanModel, clickListener: OnClickListener?) {
            var _name = item.name
            when (item.itemType) {
                1 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#44D189"))
                    binding.icon.setImageResource(R.drawable.plan_big_car1)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Diet Plan"
                    }
                }
                2 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#6577FE"))
                    binding.icon.setImageResource(R.drawable.plan_big_car2)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Notes"
                    }
                }
                3 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#FF8FB5"))
                    binding.icon.setImageResource(R.drawable.plan_big_car3)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Activity Plan"
                    }
                }
                4 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#1E9DAD"))
                    binding.icon.setImageResource(R.drawable.plan_big_car4)
                    binding.button.text = "Open"
                    if (_name.isEmpty()) {
                        _name = "Video"
                    }
                }
                5 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#FA9F15"))
                    binding.icon.setImageResource(R.drawable.plan_big_car5)
                    binding.button.text = "Open"
                    if (_name.isEmpty()) {
                        _name = "Image"
                    }
                }
                6 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#BB7BC6"))
                    binding.icon.setImageResource(R.drawable.plan_big_car6)
                    binding.button.text = "Open"
                    if (_name.isEmpty()) {
                        _name = "PDF File"
                    }
                }
                12 -> {
                    binding.button.setBackgroundColor(Color.parseColor("#4AA3FB"))
                    binding.icon.setImageResource(R.drawable.plan_big_card_shopping_list)
                    binding.button.text = "View"
                    if (_name.isEmpty()) {
                        _name = "Shopping List"
                    }
                }
            }

            binding.name.text = _name

            // Same tap handling as the small card: nothing happens when no listener was passed to
            // bind.
            binding.card.setOnClickListener {
                if (clickListener != null) {
                    clickListener.onClick(adapterPosition)
                }
            }
        }
    }
}
