/*
 * Holds one stored meal reminder: its row id, meal name and time.
 */
package com.qualanex.ediet.mealreminders

data class MealReminderModel(val id:Int,var mealName:String,var mealTime:String)
