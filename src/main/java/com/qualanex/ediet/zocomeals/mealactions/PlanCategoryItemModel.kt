/*
 * Holds one plan category's display fields, plus a mutable selected flag that stays out of equals,
 * hashCode and copy.
 */
package com.qualanex.ediet.zocomeals.mealactions

data class PlanCategoryItemModel(
    var id: String,
    var name: String,
    var image: String,
    var startingAt: String,
    var days: String
){
    var selected: Boolean = false
}
