/*
 * Binds ChatOverviewModel entries to list rows that show the name, last message, time and an
 * unread dot. setData keeps the caller's list by reference, so the activity's later in-place edits
 * appear after notifyDataSetChanged. Each row reports its adapter position to the click listener,
 * and the activity uses that position to index its own list.
 */
package com.qualanex.ediet.chat.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.chat.ChatOverviewModel
import com.qualanex.ediet.databinding.ChatOverviewListItemBinding
import java.util.ArrayList

class ChatListAdapter(val mCtx: Context) :
    RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {

    private var data = ArrayList<ChatOverviewModel>()
    private var clickListener: OnClickListener? = null

    fun getData(): ArrayList<ChatOverviewModel> {
        return data
    }

    /**
     * Stores the given list itself rather than a copy, and redraws every row.
     */
    fun setData(data: ArrayList<ChatOverviewModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun getClickListener(): OnClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener, mCtx)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder private constructor(val binding: ChatOverviewListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A read value other than "true" (case-insensitive) shows the dot and bolds the time text.
         * For the private chat (flag "1"), the model's name and image are replaced by the clinic
         * name and logo saved in shared preferences.
         */
        fun bind(model: ChatOverviewModel, clickListener: OnClickListener?, mCtx: Context) {

            binding.name.setText(model.name)
            binding.message.setText(model.message)
            binding.time.setText(Tools.getTimeToDisplay(model.timestamp))

            if (model.read.equals("true", true)) {
                binding.dot.visibility = View.GONE
            } else {
                binding.dot.visibility = View.VISIBLE
                Tools.setHTMLData(binding.time, "<b>" + binding.time.text + "</b>")
            }

            if (model.flag.equals("1", true)) {
                val logo = Tools.getGeneralSharedPref(mCtx).getString("dietitianPic", "dd")
                val nutri_name = Tools.getGeneralSharedPref(mCtx).getString("clinic", "Practitioner")

                Tools.loadProfileImage(logo, binding.image)
                binding.name.text = nutri_name
            } else {
                Tools.loadGroupProfileImage(model.image, binding.image)
            }

            // The position is read when the row is clicked rather than at bind time, so it follows
            // moves made after binding.
            binding.itemBack.setOnClickListener { clickListener?.onClick(adapterPosition) }
        }

        companion object {
            /**
             * The layout is inflated with attachToRoot false, as RecyclerView attaches the row
             * itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ChatOverviewListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

}
