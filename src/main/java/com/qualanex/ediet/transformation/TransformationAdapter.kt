/*
 * Binds each TransformationModel's image URL into a grid cell and reports taps through an optional
 * OnClickListener that the owning activity sets. The list is the activity's own instance, so its
 * changes appear after notifyDataSetChanged.
 */
package com.qualanex.ediet.transformation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import android.view.View

class TransformationAdapter(private val list: ArrayList<TransformationModel>, private val mCtx: Context) : RecyclerView.Adapter<TransformationAdapter.MyViewHolder>() {
    var onClickListener : OnClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.transfromation_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val o = list[position]
        Tools.loadMythFact(o.url, holder.image)

        // adapterPosition is read at click time, so the reported index matches the current list
        // rather than the position at bind time.
        holder.image.setOnClickListener {
            onClickListener?.onClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.image)
    }
}
