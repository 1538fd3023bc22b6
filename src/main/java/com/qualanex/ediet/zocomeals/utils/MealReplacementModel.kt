/*
 * Holds one meal option; isSelected sits outside the constructor, so equals and hashCode ignore
 * it.
 */
package com.qualanex.ediet.zocomeals.utils

data class MealReplacementModel(
    val mealId: String,
    var mealName: String?,
    var mealImage: String?,
    var mealType: String
) {
    var isSelected = false
}
