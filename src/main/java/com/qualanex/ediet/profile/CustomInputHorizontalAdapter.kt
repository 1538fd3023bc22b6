/*
 * Shows the custom measurement rows from a shared list of CustomInputModel, with a title and a
 * numeric field in each row. Only rows of type "number" show the field. A watcher attached once
 * per view holder forwards every text change through the holder's onItemClicked callback, and
 * onBindViewHolder points that callback at the list, so typed text lands in the model at that
 * position. Because the list is the caller's own instance, the activity reads entered values
 * straight from it.
 */
package com.qualanex.ediet.profile

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.databinding.CustomInputHorizontalListItemBinding

class CustomInputHorizontalAdapter(
    private val list: ArrayList<CustomInputModel>,
    private val mCtx: Context
) :
    RecyclerView.Adapter<CustomInputHorizontalAdapter.MyViewHolder>() {
    private lateinit var binding: CustomInputHorizontalListItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_input_horizontal_list_item, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = list[position]
        holder.title.text = model.title
        val type = model.type
        // Only "number" rows set the field visible and get a callback. Other types hide the
        // field.
        holder.onItemClicked = null
        if (type.equals("number", ignoreCase = true)) {
            holder.number.visibility = View.VISIBLE
            // An empty value takes the default into the model and clears the field. An
            // existing value is written back, which fires the holder's watcher with that same
            // text.
            if(model.value.isEmpty()) {
                model.value = model.defaultVal
                holder.number.setText("")
            } else {
                holder.number.setText(model.value)
            }
            // Writes the watcher's text into the row at the holder's current adapter position, so
            // a recycled holder updates the row it is bound to now.
            holder.onItemClicked = object : OnItemClicked{
                override fun onClick(name: String?, pos: Int) {
                    val model = list[pos]
                    model.value = name!!
                }
            }
            // On focus, clears the window flags that block focus and the input method, then asks
            // for the soft keyboard to stay visible. mCtx must be an AppCompatActivity, or the
            // cast throws.
            holder.number.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        Log.d("Focus aya", "Please hoja")
                        holder.number.requestFocus()
                        val activity = mCtx as AppCompatActivity
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

                    } else {
                        Log.d("Focus gaya", "Please hoja")
                    }
                }

        } else {
            // Non-number rows keep the callback null, so any text in their hidden field never
            // reaches the model.
            holder.number.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Holds the row views. The watcher is added once, here in init rather than on each bind, so
     * recycling a holder does not stack watchers.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView
        var number: EditText
        var onItemClicked : OnItemClicked? = null

        init {
            title = view.findViewById(R.id.title)
            number = view.findViewById(R.id.number)
            number.addTextChangedListener(object  : TextWatcher {
                override fun beforeTextChanged(p: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Kotlin's toString on a null CharSequence gives the text "null", which would
                    // then be stored as the value.
                    onItemClicked?.onClick(s.toString() , adapterPosition)
                }

                override fun afterTextChanged(p: Editable?) {

                }

            })

        }
    }
    /**
     * Callback through which a row's text reaches the list: name carries the text and pos the
     * adapter position.
     */
    interface OnItemClicked {
        fun onClick(name : String?, pos : Int)
    }
}
