/*
 * Shows a list of delivery slots, each with a name, a formatted address and a button that reads
 * "Change" or "Paused". The adapter holds the list of models and a JSON object of addresses keyed
 * by address id, and each ViewHolder reads both when it binds. Assigning either property redraws
 * every row. When the user taps an active row, the adapter passes that row's position to the
 * shared click listener.
 */
package com.qualanex.ediet.zocomeals.mealactions

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.DeliveryAddressChangeListItemBinding
import org.json.JSONException
import org.json.JSONObject

class DeliveryAddressChangeAdapter: RecyclerView.Adapter<DeliveryAddressChangeAdapter.ViewHolder>() {
    /**
     * Only assigning a new list triggers the refresh; adding to or removing from the current list
     * in place notifies nothing.
     */
    var data = ArrayList<DeliveryAddressChangeModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null

    /**
     * Rows look up their address here at bind time, so the list can arrive before this; until then
     * those rows show an empty address.
     */
    var addresses = JSONObject()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is captured when a row binds, so a new clickListener only reaches rows
        // bound after the change.
        holder.bind(data[position], clickListener, addresses)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: DeliveryAddressChangeListItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DeliveryAddressChangeModel, clickListener: OnClickListener?, addresses: JSONObject) {
            binding.name.text = item.deliveryName
            // If the address id is absent from the object, the address text stays empty.
            var address = ""
            try {
                if (addresses.has(item.addressId)) {
                    val addressObj = addresses.getJSONObject(item.addressId)
                    // The text is built in a fixed order, for example "A, B, C, D, E" from
                    // address_name A, phone_num B, an empty house_no, street C, empty landmark and
                    // pin_code, city D and country E.
                    address = addressObj.getString("address_name") + ", "
                    address += addressObj.getString("phone_num")
                    // house_no, street, landmark and pin_code are skipped when empty, but city and
                    // country are always appended.
                    if (addressObj.getString("house_no").isNotEmpty()) {
                        address += ", " + addressObj.getString("house_no")
                    }
                    if (addressObj.getString("street").isNotEmpty()) {
                        address += ", " + addressObj.getString("street")
                    }
                    if (addressObj.getString("landmark").isNotEmpty()) {
                        address += ", " + addressObj.getString("landmark")
                    }
                    if (addressObj.getString("pin_code").isNotEmpty()) {
                        address += ", " + addressObj.getString("pin_code")
                    }
                    address += ", " + addressObj.getString("city")
                    address += ", " + addressObj.getString("country")
                }

            } catch (e: JSONException) {
                // A missing key makes getString throw, and the row then shows the text built
                // before that key.
                e.printStackTrace()
            }
            binding.address.text = address
            Log.d(item.deliveryName, item.active.toString())
            if (item.active) {
                binding.selectAddress.text = "Change"
                binding.selectAddress.setTextColor(Color.parseColor("#1976D2"))
                // Every bind sets the listener again because ViewHolders are reused for other
                // rows.
                binding.selectAddress.setOnClickListener {
                    // active is a var, so it is checked again at tap time in case it changed after
                    // the row was bound.
                    if(item.active) {
                        Log.d("address clicked", item.deliveryName)
                        // The position is read when the tap happens, so it accounts for rows that
                        // moved after the bind.
                        clickListener?.onClick(absoluteAdapterPosition)
                    }
                }
            }else {
                binding.selectAddress.text = "Paused"
                binding.selectAddress.setTextColor(Color.parseColor("#9E9E9E"))
                // Clearing the listener stops a reused holder that showed an active row from
                // keeping that row's handler.
                binding.selectAddress.setOnClickListener(null)
            }
        }

        companion object {
            /**
             * Because the constructor is private, this is the only way to build a holder;
             * attachToRoot is false because the RecyclerView attaches the view itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DeliveryAddressChangeListItemBinding.inflate(layoutInflater, parent, false)

                return ViewHolder(binding)
            }
        }
    }
}
