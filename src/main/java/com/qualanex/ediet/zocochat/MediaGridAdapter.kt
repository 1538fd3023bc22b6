/*
 * Shows chat media messages as a grid of square cells. onBindViewHolder passes each MessageModel,
 * with the context and the shared clickListener, to ViewHolder.bind. bind shows a fixed icon or
 * starts an asynchronous image download, depending on the message type. A click reports only the
 * adapter position, so a listener must look the item up in data itself.
 */
package com.qualanex.ediet.zocochat

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ChatMediaListItemBinding

class MediaGridAdapter(val mCtx: Context) :
    RecyclerView.Adapter<MediaGridAdapter.ViewHolder>() {

    /**
     * The setter swaps the list and redraws everything. Changing the current list in place sends
     * no notification, so callers must reassign the list or notify the adapter themselves.
     */
    var data = arrayListOf<MessageModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null

    class ViewHolder private constructor(val binding: ChatMediaListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Records which message this holder shows now, so a download started for an earlier
         * binding can tell it is stale when it finishes.
         */
        private var boundModel: MessageModel? = null

        fun bind(model: MessageModel, mCtx: Context, clickListener: OnClickListener?) {
            // Type "1" loads the real image, and "2" to "4" show a fixed icon. Other types leave the
            // cell blank.
            boundModel = model
            // Clears the old picture first. Otherwise a recycled holder keeps the previous image
            // while a download runs, or when the type matches no branch.
            binding.image.setImageDrawable(null)
            when (model.type) {
                "1" -> {
                    loadImage(model, mCtx) //  normal image
                }
                "2" -> {
                    binding.image.setImageResource(R.drawable.ic_media_type_2)
                }
                "3" -> {
                    binding.image.setImageResource(R.drawable.ic_media_type_3)
                }
                "4" -> {
                    binding.image.setImageResource(R.drawable.ic_media_type_4)
                }
            }

            binding.image.setOnClickListener {
                // The position is read at click time, not bind time, so it stays correct after
                // rows are inserted or moved. It is RecyclerView.NO_POSITION (-1) while the holder
                // is being removed.
                clickListener?.onClick(absoluteAdapterPosition)
            }
        }

        private fun loadImage(model: MessageModel, mCtx: Context) {
            ChatUtils.downloadFile(model.data, mCtx, model.key, model.type.toString(), false, object : OnUriDownloaded {
                override fun fileReceived(uri: Uri) {
                    // Compares references. If the holder was rebound while the file downloaded,
                    // for example after scrolling, the late file is dropped instead of landing in
                    // the wrong cell.
                    if (boundModel !== model) return
                    Tools.loadLocalSquareImage(uri.toString(), binding.image)
                }
            })
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ChatMediaListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], mCtx, clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
