package com.qualanex.ediet.userdiary.food

/*
 * The `OnMealInteractionListener` interface defines methods for handling user interactions
 * related to meal items in the app. It is used to communicate events related to food items,
 * such as when a food item is added to or deleted from a meal.
 */
interface OnMealInteractionListener {

    /**
     * Called when the "Add Food" button is clicked for a specific meal position.
     * This method is typically used to handle the addition of a new food item to a meal.
     * @param position The position of the meal item within the RecyclerView.
     */
    fun onFoodAddClicked(position: Int)

    /**
     * Called when a food item is deleted from a specific meal.
     * This method provides both the position of the meal and the food item within that meal.
     * @param mealPosition The position of the meal item within the RecyclerView.
     * @param foodPos The position of the food item within the meal's food list.
     */
    fun onFoodDelete(mealPosition: Int, foodPos: Int)
}
