package com.qualanex.ediet.diet

// One alternative option of a meal: its food items.
class MealOptionsModel(var mealData: ArrayList<FoodDataModel>)
