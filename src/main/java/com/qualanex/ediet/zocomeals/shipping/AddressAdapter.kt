/*
 * Fills each row of a picker with the seven text fields of one AddressModel. A tap anywhere on the
 * row's parent view reports the row's position to the registered listener.
 */
package com.qualanex.ediet.zocomeals.shipping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.SelectAddressListItemBinding

// Saved addresses to pick from; a tap reports the row's position.
class AddressAdapter(private val list: ArrayList<AddressModel>, mCtx: Context) :
    RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    /**
     * Stays null until setOnClickListener is called, and taps before that do nothing.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * The listener can be set after rows are bound, since each click reads this field when it
     * happens.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SelectAddressListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        val b = holder.binding
        b.name.text = model.name
        b.phone.text = model.phone
        b.address1.text = model.address1
        b.address2.text = model.address2
        b.landmark.text = model.landmark
        b.city.text = model.city
        b.pincode.text = model.pincode
        // absoluteAdapterPosition is the row's place in the whole RecyclerView, which matches its
        // index in list when this adapter is not combined with others. It is NO_POSITION (-1)
        // while a layout change is pending.
        b.parent.setOnClickListener { onClickListener?.onClick(holder.absoluteAdapterPosition) }
    }

    override fun getItemCount() = list.size

    class ViewHolder(val binding: SelectAddressListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
