package com.qualanex.ediet.userdiary.food

// Data class `FoodModel` used to represent a food item
data class FoodModel(
    var id: String,         // id is the unique identifier for the food item
    var foodName: String,   // foodName is the name of the food item
    var quant: String,      // quant is the quantity of the food item
    var unit: String,       // unit is the unit of measurement for the quantity
    var macros: MacroModel  // macros are the nutritional information of the food item (refer to MacroModel for details)
)
