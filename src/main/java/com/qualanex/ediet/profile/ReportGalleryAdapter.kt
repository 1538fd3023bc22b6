/*
 * Shows report items in a RecyclerView, picking each thumbnail from the report's url or local uri
 * and passing taps on it to an optional listener as the row's adapter position. Assigning data
 * replaces the list and redraws all rows; PDFs get a fixed icon, and other reports show imageuri
 * when set, else the url loaded through Tools.loadSquareImage.
 */
package com.qualanex.ediet.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ReportGalleryListItemBinding

/**
 * [RecyclerView.Adapter] that can display a [ReportsModel].
 */
class ReportGalleryAdapter(val mCtx: Context) :RecyclerView.Adapter<ReportGalleryAdapter.ViewHolder>() {

    var data = ArrayList<ReportsModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read when a row is bound, so setting it after rows are on screen only reaches rows bound
     * later.
     */
    var clickListener: OnClickListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position],mCtx,clickListener)
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding: ReportGalleryListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(report: ReportsModel, mCtx: Context,clickListener: OnClickListener?) {
            val url=report.url
            // Matches ".pdf" anywhere in the url, so "a.pdf?x=1" also gets the icon.
            if(url.contains(".pdf")){
                binding.image.setImageDrawable(mCtx.resources.getDrawable(R.drawable.ic_media_type_2))
            }else{
                if(report.imageuri==null)
                    Tools.loadSquareImage(report.url,binding.image)
                else
                    binding.image.setImageURI(report.imageuri)
            }
            binding.image.setOnClickListener{
                if(clickListener!=null)
                    // The position is read at tap time, so it follows the row after items move.
                    clickListener.onClick(absoluteAdapterPosition)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ReportGalleryListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

}
