/*
 * Shows a tappable list of exercises in a RecyclerView, each row showing the exercise name and its
 * first letter as a placeholder. Assigning data replaces the whole list and redraws every row.
 * Taps are passed out as the row's adapter position through one listener. Each row takes that
 * listener when it is bound, so a listener set later reaches rows only once they are bound again.
 */
package com.qualanex.ediet.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.SelectExerciseListItemBinding

class SelectExerciseAdapter : RecyclerView.Adapter<SelectExerciseAdapter.ViewHolder>() {

    var data = ArrayList<ExerciseModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: OnClickListener? = null
    fun interface ClickListener { fun click(pos: Int) }
    /**
     * Wraps the caller's ClickListener in the shared OnClickListener type, so the view holder
     * deals with only one listener type.
     */
    fun setClickListener(l: ClickListener) { clickListener = OnClickListener { l.click(it) } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener)
    }

    override fun getItemCount() = data.size


    class ViewHolder private constructor(val binding: SelectExerciseListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ExerciseModel, clickListener: OnClickListener?) {

            binding.title.text = model.name
            try {
                // An empty name throws on index 0, so the placeholder falls back to "-".
                binding.placeHolder.text=model.name.toCharArray()[0].toString()
            }catch (e:Exception){
                e.printStackTrace()
                binding.placeHolder.text="-"
            }

            binding.lytParent.setOnClickListener {
                clickListener?.onClick(absoluteAdapterPosition)
            }

        }

        companion object {
            fun from(parent: ViewGroup): SelectExerciseAdapter.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = SelectExerciseListItemBinding.inflate(layoutInflater, parent, false)
                return SelectExerciseAdapter.ViewHolder(binding)
            }
        }

    }

}
