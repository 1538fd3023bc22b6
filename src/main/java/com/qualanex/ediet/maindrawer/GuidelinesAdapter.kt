/*
 * Binds GuidelinesModel items to list rows, showing each title with the content view hidden, and
 * reports header taps to onClickListener with the holder's current adapter position. The shared
 * `binding` field is overwritten by every onCreateViewHolder call, and MyViewHolder reads its
 * views from it while being constructed. Because of this, a holder must be created right after the
 * inflate that produced its root view.
 */
package com.qualanex.ediet.maindrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.GuidelinesListItemBinding
import java.util.ArrayList

class GuidelinesAdapter(private val list: ArrayList<GuidelinesModel>, private val mCtx: Context):
    RecyclerView.Adapter<GuidelinesAdapter.MyViewHolder>() {


    /**
     * While this is null, header taps do nothing.
     */
    var onClickListener: OnClickListener? = null
    lateinit var binding: GuidelinesListItemBinding

    // Views are taken from the binding inflated just before this holder is created
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var header: LinearLayout = binding.header
        var title: TextView = binding.title
        var dropDown: ImageView = binding.dropDown
        var content: TextView = binding.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        binding = GuidelinesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model: GuidelinesModel = list[position]

        holder.title.text = model.title

        // Nothing in this adapter makes the content view visible, so rows show only the title.
        holder.content.visibility = View.GONE

        holder.header.setOnClickListener {
            // The position is read at tap time rather than captured at bind time, so it follows
            // later moves; it is RecyclerView.NO_POSITION (-1) if the item was removed before the
            // tap.
            onClickListener?.onClick(holder.adapterPosition)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }
}
