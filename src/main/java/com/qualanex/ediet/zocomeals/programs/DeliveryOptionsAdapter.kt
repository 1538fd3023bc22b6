/*
 * Lists delivery options, each with a checkbox, a meals field, an address picker and a nested list
 * of address rows drawn by DeliveryAddressAdapter. Each bind builds a fresh nested adapter over
 * the model's own daysList, so deletions in the nested list change the model directly. Taps on the
 * meals field go to mealSelectListener with the outer position. Taps on the address picker and on
 * nested edit buttons both go to onAddressSelectListener as an action string plus the outer
 * position. Unchecking an option wipes its meals, address, id and address rows from the model.
 */
package com.qualanex.ediet.zocomeals.programs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.DeliveryOptionsListItemBinding

class DeliveryOptionsAdapter(val mCtx: Context) :
    RecyclerView.Adapter<DeliveryOptionsAdapter.ViewHolder?>() {

    var mealSelectListener: OnClickListener? = null
    var onAddressSelectListener: OnAddressSelectListener? = null

    var data = ArrayList<DeliveryModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, mCtx, mealSelectListener, onAddressSelectListener) {
            notifyItemChanged(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnAddressSelectListener {
        fun onAddressAction(action: String, pos: Int)
    }


    class ViewHolder private constructor(val binding: DeliveryOptionsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            model: DeliveryModel,
            mCtx: Context,
            clickListener: OnClickListener?,
            onAddressSelectListener: OnAddressSelectListener?,
            onItemUpdate: OnClickListener?,
        ) {

            binding.name.text = model.deliverName


            binding.selectAddress.setOnClickListener {
                if (model.isSelected)
                    onAddressSelectListener?.onAddressAction("-2", absoluteAdapterPosition)
                else
                    onAddressSelectListener?.onAddressAction("-1", absoluteAdapterPosition)
            }
            binding.meals.setOnClickListener {
                clickListener?.onClick(adapterPosition)
            }
            binding.meals.isFocusable = false
            // With three meals chosen the field reads "3 Selected"; an empty list clears it.
            if (model.mealsSelected.isNotEmpty())
                binding.meals.setText(model.mealsSelected.size.toString() + " Selected")
            else
                binding.meals.setText("")


            val adapter = DeliveryAddressAdapter(model.showDaysInView)
            binding.deliveryDaysRe.layoutManager = LinearLayoutManager(mCtx)
            binding.deliveryDaysRe.adapter = adapter
            // The setter keeps this same list object, so the nested rows and model.daysList are
            // one list.
            adapter.data = model.daysList
            // A nested edit click forwards the nested row index as the action string, for example
            // "0" for the first address, so a listener can tell it apart from the "-1" and "-2"
            // sent by selectAddress.
            adapter.clickListener = OnClickListener { clickListener ->
                onAddressSelectListener?.onAddressAction(clickListener.toString(), absoluteAdapterPosition)
            }
            adapter.onDeleteListener = OnClickListener {
                // A click on a row already being removed reports NO_POSITION, which would make
                // removeAt throw.
                if (it == RecyclerView.NO_POSITION) return@OnClickListener
                model.daysList.removeAt(it)
                adapter.notifyItemRemoved(it)
            }

            // The old listener is detached before the state is set, so a reused holder does not
            // run the previous item's handler for this item.
            binding.check.setOnCheckedChangeListener(null)
            binding.check.isChecked = model.isSelected
            binding.check.setOnCheckedChangeListener { buttonView, isChecked ->
                Log.d("Checked Changes", isChecked.toString())
                // If Tools.validateNormalText rejects the meals field, the meals picker opens and
                // the box is unchecked; setting isChecked to false fires this listener again, so
                // the clearing branch below also runs.
                if (isChecked && !Tools.validateNormalText(binding.meals)) {
                    binding.meals.callOnClick()
                    model.isSelected = false
                    binding.check.isChecked = false
                } else {
                    if (!isChecked) {
                        // Resets the option to an empty state and hides the address area; the
                        // nested adapter redraws because daysList was cleared in place.
                        binding.meals.setText("")
                        model.mealsSelected.clear()
                        model.selectedAddress = ""
                        model.selectedId = "0"
                        model.isSelected = false
                        model.daysList.clear()
                        binding.address.setText("")
                        binding.addressLay.visibility = View.GONE
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DeliveryOptionsListItemBinding.inflate(
                    layoutInflater, parent, false
                )
                return ViewHolder(binding)
            }
        }

    }
}
