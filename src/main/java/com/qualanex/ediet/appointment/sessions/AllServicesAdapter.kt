/*
 * Shows appointment entries in a RecyclerView, one row per AllServicesModel. The adapter creates
 * holders through ViewHolder.from. It then passes each row's model, the context and the current
 * click listener to bind. bind fills in the text, the type icon, the status background and the two
 * profile images. A click reports the holder's adapter position, so the listener has to map that
 * index back into list.
 */
package com.qualanex.ediet.appointment.sessions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AllServicesListItemBinding

import java.util.Locale

class AllServicesAdapter(
    val context: Context,
    val list: ArrayList<AllServicesModel>
) : RecyclerView.Adapter<AllServicesAdapter.ViewHolder>() {

    /**
     * The private constructor forces creation through from. from inflates the row layout without
     * attaching it to the parent, because RecyclerView attaches it later.
     */
    class ViewHolder private constructor(val binding: AllServicesListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: AllServicesModel, context: Context, clickListener: OnClickListener?) {
            binding.program.text = model.serviceName
            // The label is hidden when the package name is empty, but its text is still set below.
            if (model.packageName.isEmpty()) {
                binding.packageName.visibility = View.GONE
            } else {
                binding.packageName.visibility = View.VISIBLE
            }
            binding.packageName.text = "Package : " + model.packageName
            binding.status.text = model.status
            binding.date.text = "Date : " + Tools.getUSDateFormat(model.date)
            binding.startDate.text = model.startTime
            binding.endDate.text = model.endTime

            // Matching ignores case. Any other type clears the icon, so the row does not keep the
            // image it already has.
            when (model.type.uppercase(Locale.getDefault())) {
                "IN PERSON" -> {
                    binding.icon.setImageResource(R.drawable.session_type_inperson)
                }
                "VIDEO CALL" -> {
                    binding.icon.setImageResource(R.drawable.plan_item_type4)
                }
                "PHONE CALL" -> {
                    binding.icon.setImageResource(R.drawable.session_type_phone_call)
                }
                else -> {
                    binding.icon.setImageDrawable(null)
                }
            }

            // Status is also matched ignoring case. Any status other than cancelled or confirmed
            // gets the active background.
            when (model.status.uppercase(Locale.getDefault())) {
                "CANCELLED" ->
                    binding.status.setBackgroundResource(R.drawable.inactive_back)
                "CONFIRMED" ->
                    binding.status.setBackgroundResource(R.drawable.newuser_back)
                else ->
                    binding.status.setBackgroundResource(R.drawable.active_back)
            }

            // Both images come from shared preferences on every bind, not from the model, so every
            // row shows the same pair. The defaults apply when a key is absent.
            val preferences = Tools.getGeneralSharedPref(context)
            val clientImage = preferences.getString("profileImage", "dfd")
            val dietImage = preferences.getString("dietitianPic", "fdf")
            binding.multiProfileView.setImages(clientImage, dietImage)

            // The listener captured here is the one passed at bind time. The position is read when
            // the click happens, so it reflects where the row is now.
            binding.lytParent.setOnClickListener {
                clickListener?.onClick(adapterPosition)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    AllServicesListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    /**
     * This must be set before rows are bound. Rows that are already bound keep the listener they
     * were given.
     */
    var clickListener: OnClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is used as given, so changes to it show only after the adapter is notified.
        holder.bind(list[position], context, clickListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
