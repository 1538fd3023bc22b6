/*
 * Shows AllDocumentModel rows in a RecyclerView. Each row shows the name and sent date, and shows
 * the signed date only when confirmation is true. Assigning data replaces the list and redraws
 * every row. A row tap passes the adapter position to clickListener, and the caller uses that
 * position to look up the item in its own list.
 */
package com.qualanex.ediet.document

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AllDocumentListItemBinding

class AllDocumentAdapter :RecyclerView.Adapter<AllDocumentAdapter.ViewHolder>(){
    var clickListener:OnClickListener?=null
    /**
     * The setter calls notifyDataSetChanged on every assignment, even of the same list object, so
     * it also refreshes lists that were changed in place.
     */
    var data= ArrayList<AllDocumentModel>()
        set(value) {
            field=value
            notifyDataSetChanged()
        }
    class ViewHolder private constructor(val binding: AllDocumentListItemBinding):RecyclerView.ViewHolder(binding.root) {
        fun bind(model: AllDocumentModel,clickListener:OnClickListener?){
            binding.title.text=model.name
            binding.date.text="Sent On : ${Tools.getUSDateFormat(model.timeStamp)}"
            // Both branches set visibility because recycled rows keep the previous item's state.
            if(model.confirmation){
                binding.signedOn.visibility= View.VISIBLE
                binding.signedOn.text="Signed On : ${Tools.getUSDateFormat(model.signTimeStamp)}"
            }
            else{
                binding.signedOn.visibility=View.GONE
            }
            binding.back.setOnClickListener {
                // adapterPosition is read when the row is tapped, not when it is bound.
                clickListener?.onClick(adapterPosition)
            }
        }
        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val binding = AllDocumentListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                return ViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position],clickListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
