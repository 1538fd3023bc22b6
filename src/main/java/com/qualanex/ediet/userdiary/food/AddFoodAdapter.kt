package com.qualanex.ediet.userdiary.food

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.AddFoodListItemBinding

/*
 * The `AddFoodAdapter` class is a RecyclerView adapter responsible for displaying food items
 * and handling user interactions such as deleting food items. It manages the binding of food
 * data to the views in the RecyclerView and supports an optional delete functionality.
 */
class AddFoodAdapter(val mCtx: Context) : RecyclerView.Adapter<AddFoodAdapter.ViewHolder>() {

    // Property to store the list of food items to be displayed in the RecyclerView
    var data = ArrayList<FoodModel>()
        set(value) {
            // The list reference is stored as given, so the caller's later edits to it only appear
            // after another notify.
            field = value
            // Notify the adapter that the data set has changed, so the RecyclerView can update itself
            notifyDataSetChanged()
        }

    // Listener to handle click events on the delete button
    var clickListener: OnClickListener? = null

    // Flag to control the visibility of the delete button
    var editFlag: Boolean = true

    // Inflates the layout for a food item and returns a ViewHolder to hold the views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    // Binds the data from the FoodModel to the ViewHolder's views
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener, mCtx, editFlag)
    }

    // Returns the number of items in the data set
    override fun getItemCount(): Int {
        return data.size
    }

    // ViewHolder class to hold the UI components for each food item
    class ViewHolder private constructor(val binding: AddFoodListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the data from a FoodModel to the corresponding UI components in the ViewHolder.
         * Sets up the delete button's functionality.
         * @param model The FoodModel object containing data to be displayed.
         * @param clickListener Optional listener to handle click events for the delete button.
         * @param mCtx The context used to show the delete confirmation dialog.
         * @param editFlag A flag to determine if the delete button should be visible.
         */
        fun bind(model: FoodModel, clickListener: OnClickListener?, mCtx: Context, editFlag: Boolean) {
            // Set the food name text
            binding.foodName.setText(model.foodName)

            // Display quantity if it exists, otherwise hide the quantity TextView
            if (model.quant.trim().isNotEmpty()) {
                binding.foodQuant.visibility = View.VISIBLE
                // For example, quant "100" and unit "g" show as "100 g"; an empty unit leaves a
                // trailing space.
                binding.foodQuant.text = "${model.quant} ${model.unit}"
            } else {
                // Both branches are needed because recycled holders may still carry VISIBLE from
                // an earlier row.
                binding.foodQuant.visibility = View.GONE
            }

            // Display the calorie count
            binding.foodCal.text = "${model.macros.cal} Cal"

            // Set the click listener for the delete button
            binding.delete.setOnClickListener {
                // adapterPosition is read when the button is tapped, not at bind time, so it
                // follows moves made since binding. It is captured when the dialog opens, not when
                // "Yes" is pressed.
                showDeleteDialog(adapterPosition, mCtx, clickListener)
            }

            // Show or hide the delete button based on the editFlag
            if (editFlag) {
                // editFlag is only read at bind time, so changing it on the adapter affects rows
                // only once they are rebound.
                binding.delete.visibility = View.VISIBLE
            } else {
                binding.delete.visibility = View.GONE
            }
        }

        /**
         * Displays a confirmation dialog before deleting a food item.
         * @param position The position of the item to be deleted.
         * @param mCtx The context used to show the dialog.
         * @param onDeleteListener Listener to handle the deletion action.
         */
        fun showDeleteDialog(position: Int, mCtx: Context, onDeleteListener: OnClickListener?) {
            val builder = AlertDialog.Builder(mCtx)
            builder.setTitle("Delete Food Item?")
            builder.setMessage("Do you want to delete this food item?")
            builder.setCancelable(true)
            builder.setPositiveButton("Yes") { dialog, id ->
                // Trigger the delete action
                onDeleteListener?.onClick(position)
            }
            builder.setNeutralButton("Cancel") { dialog, id ->
                // Do nothing on cancel
            }
            builder.show()
        }

        companion object {
            /**
             * Factory method to inflate the layout for the ViewHolder.
             * @param parent The parent ViewGroup into which the new View will be added.
             * @return A new instance of ViewHolder with the inflated layout.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row itself; parent only
                // supplies the layout params.
                val binding = AddFoodListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
