/*
 * Binds chat attachments to square grid cells. Images load a downloaded preview asynchronously,
 * while other known types show a fixed icon. Replacing data refreshes the whole grid, and a tap
 * reports the cell's adapter position to clickListener, which the owner uses to index its own
 * list.
 */
package com.qualanex.ediet.chat

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ChatMediaListItemBinding
import com.qualanex.ediet.zocochat.ChatUtils
import com.qualanex.ediet.zocochat.OnUriDownloaded

class MediaGridAdapter (val mCtx:Context) : RecyclerView.Adapter<MediaGridAdapter.ViewHolder>(){
    /**
     * Assigning a list, even the same instance, calls notifyDataSetChanged, so reassigning after
     * changing the list redraws every cell.
     */
    var data:ArrayList<ChatMessageModel> = arrayListOf()
        set(data) {
            field = data
            notifyDataSetChanged()
        }
    var clickListener: OnClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position],mCtx,clickListener)
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding: ChatMediaListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {



        /**
         * Key of the model currently shown. It is checked when an asynchronous download finishes,
         * because by then the holder may have been recycled for another message.
         */
        private var boundKey: Any? = null

        fun bind(model: ChatMessageModel, mCtx: Context, clickListener: OnClickListener?) {
            boundKey = model.key
            // Clears the previous picture so a recycled cell shows no stale image while its own
            // content loads.
            binding.image.setImageDrawable(null)
            // Only images ("1") are downloaded for a preview. Types 2 to 4 use fixed icons, and
            // other values keep the cleared image.
            when (model.fileflag.toString()) {
                "1" -> {
                    loadImage(model,mCtx)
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
                else -> {
                }
            }

            binding.image.setOnClickListener {
                // adapterPosition is read at tap time, so it reflects the holder's current
                // position rather than the one it had at bind.
                clickListener?.onClick(adapterPosition)
            }
        }

        /**
         * The Uri is applied only if boundKey still matches the model. For example, a holder
         * rebound from key A to key B ignores A's late download.
         */
        private fun loadImage(model: ChatMessageModel, mCtx: Context) {
            ChatUtils.downloadFile(model.imageurl,mCtx,model.key,model.fileflag.toString(),false, object : OnUriDownloaded{
                override fun fileReceived(uri: Uri) {
                    if (boundKey != model.key) return
                    Tools.loadLocalSquareImage(uri.toString(),binding.image)
                }
            })
        }


        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    ChatMediaListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(
                    binding
                )
            }
        }
    }
}
