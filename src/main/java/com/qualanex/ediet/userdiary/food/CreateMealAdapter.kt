package com.qualanex.ediet.userdiary.food

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.databinding.CreateMealListItemBinding

/*
 * The `CreateMealAdapter` class is a RecyclerView adapter responsible for displaying
 * and managing a list of meals. Each meal item can contain a list of food items, and
 * the adapter handles user interactions such as adding or deleting food items within a meal.
 */
class CreateMealAdapter(val mCtx: Context) : RecyclerView.Adapter<CreateMealAdapter.ViewHolder>() {

    // Property to store the list of meal data to be displayed in the RecyclerView
    var data = ArrayList<CreateMealModel>()
        set(value) {
            field = value
            // Notify the adapter that the data set has changed, so the RecyclerView can update itself
            notifyDataSetChanged()
        }

    // Listener to handle click events for adding or deleting food items
    var addFoodClickListener: OnMealInteractionListener? = null

    // Flag to control the visibility of the add and delete buttons
    var editFlag: Boolean = true

    // Inflates the layout for an item and returns a ViewHolder to hold the views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    // Binds the data from the CreateMealModel to the ViewHolder's views
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], addFoodClickListener, mCtx, editFlag)
    }

    // Returns the number of items in the data set
    override fun getItemCount(): Int {
        return data.size
    }

    // ViewHolder class to hold the UI components for each meal item
    class ViewHolder private constructor(val binding: CreateMealListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the data from a CreateMealModel to the corresponding UI components in the ViewHolder.
         * Initializes the food list inside each meal item and sets up click listeners for add and delete buttons.
         * @param model The CreateMealModel object containing data to be displayed.
         * @param addFoodClickListener Optional listener for adding and deleting food items within the meal.
         * @param mCtx The context used to set up the inner food list.
         * @param editFlag Flag to determine if the add and delete buttons should be visible.
         */
        fun bind(
            model: CreateMealModel,
            addFoodClickListener: OnMealInteractionListener?,
            mCtx: Context,
            editFlag: Boolean
        ) {
            // Set the meal name in the binding
            binding.mealName.setText(model.mealName)

            // Set up the RecyclerView to show food items within the meal
            binding.foodList.layoutManager = LinearLayoutManager(mCtx)
            // A new inner adapter is made on every bind. It holds the meal's own foodList, not a
            // copy, so edits to that list show here after the next bind or notify.
            val foodAdapter = AddFoodAdapter(mCtx)
            binding.foodList.adapter = foodAdapter
            // The inner delete buttons follow the same flag as this meal's "Add Food" button.
            foodAdapter.editFlag = editFlag
            foodAdapter.data = model.foodList

            // Handle food deletion within the meal
            foodAdapter.clickListener = object : OnClickListener {
                override fun onClick(pos: Int) {
                    // Both indices are read at tap time: the meal's position in this list and the
                    // food's position in its inner list. Nothing is removed here; the listener
                    // must edit the data and refresh.
                    addFoodClickListener?.onFoodDelete(adapterPosition, pos)
                }
            }

            // Display the food list if there are food items in the meal
            if (model.foodList.size > 0) {
                // Meals without food start collapsed.
                binding.foodList.visibility = View.VISIBLE
            } else {
                binding.foodList.visibility = View.GONE
            }

            // Show or hide the "Add Food" button based on the editFlag
            if (editFlag) {
                binding.addFood.visibility = View.VISIBLE
            } else {
                binding.addFood.visibility = View.GONE
            }

            // Handle adding food when the "Add Food" button is clicked
            binding.addFood.setOnClickListener {
                // The meal position is read at tap time, so it stays correct after items above it
                // move.
                addFoodClickListener?.onFoodAddClicked(adapterPosition)
            }

            // Toggle the visibility of the food list when the meal header is clicked
            binding.mealHeadLayout.setOnClickListener {
                // The list only expands when it is hidden and the meal has food; every other tap
                // collapses it, so an empty meal never opens. The listener is replaced on each
                // bind, so model is always the meal currently shown.
                if (binding.foodList.visibility != View.VISIBLE && model.foodList.size != 0) {
                    binding.foodList.visibility = View.VISIBLE
                } else {
                    binding.foodList.visibility = View.GONE
                }
            }
        }

        companion object {
            /**
             * Factory method to inflate the layout for the ViewHolder.
             * @param parent The parent ViewGroup into which the new View will be added.
             * @return A new instance of ViewHolder with the inflated layout.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = CreateMealListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
