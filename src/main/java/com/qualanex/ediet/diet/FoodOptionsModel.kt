package com.qualanex.ediet.diet

// An alternative to a food item: id, name, calories, quantity, notes and whether calories show.
class FoodOptionsModel(
    var foodId: String,
    var foodName: String,
    var foodCalories: String,
    var foodQuant: String,
    var foodNotes: String,
    var foodCalorieFlag: Boolean
)
