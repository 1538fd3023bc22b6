package com.qualanex.ediet.diet

// One meal of a day's plan: its food items, alternative options, notes and macros.
class MealModel(
    var id: String,
    var mealName: String,
    var mealTime: String,
    var mealCalories: String,
    var macro_flag: Boolean,
    var recipe_flag: Boolean,
    var mealData: ArrayList<FoodDataModel>?
) {
    var optionsmealData = ArrayList<MealOptionsModel>()
    var mealNotes = ""
    var highLight = false
    var macros = ""
}
