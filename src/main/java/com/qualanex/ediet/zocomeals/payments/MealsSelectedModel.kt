/*
 * Pairs a meal's name with its type for one selected-meal row.
 */
package com.qualanex.ediet.zocomeals.payments

data class MealsSelectedModel(
        var mealName: String,
        var mealType: String
)
