package com.qualanex.ediet.userdiary.food

/*
 * The `CreateMealModel` class represents a meal in the application.
 * It contains information about the meal's ID, name, total macros, and a list of
 * food items associated with the meal. The class also provides functionality
 * to add food items to the meal's food list.
 */
data class CreateMealModel(
    var id: String, // Unique identifier for the meal
    var mealName: String?, // Name of the meal (nullable)
    var mealMacros: MacroModel, // Nutritional information
    var foodList: ArrayList<FoodModel> // List of food items included in the meal
) {
    /**
     * Adds a food item to the meal's food list, preventing duplicates based on the food ID.
     * @param model The FoodModel representing the food item to be added.
     * @return 1 if the food item is successfully added, 0 otherwise.
     */
    fun addFood(model: FoodModel): Int {
        // Duplicates are matched by id alone; name, quantity and macros are ignored.
        var result = 0
        var count = 0

        // Check for duplicates by comparing the food IDs
        for (i in foodList.indices) {
            if (model.id == foodList[i].id) {
                count += 1
            }
        }

        // Add the food item to the foodList if no duplicates are found
        if (count == 0) {
            // This changes the shared list in place, so adapters showing it need a notify. For
            // example, adding id "12" twice keeps one entry, and the second call returns 0.
            foodList.add(model)
            result = 1
        }

        // Return the result indicating whether the food was added successfully
        return result
    }
}
