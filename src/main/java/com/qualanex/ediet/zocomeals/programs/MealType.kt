/*
 * Holds a meal type's name, optional price and selection flag.
 */
package com.qualanex.ediet.zocomeals.programs

data class MealType(var typeName:String,var price:String?,var isSelected:Boolean)
