/*
 * Holds one selectable meal row: name, its meal-type choices, selection state, mandatory flag and
 * price text.
 */
package com.qualanex.ediet.zocomeals.programs

data class MealsModel(var meanName : String? , var mealTypes : ArrayList<MealType> , var isSelected : Boolean){
    var mandatory : Boolean = false
    var perMealPrice : String = "0"
}
