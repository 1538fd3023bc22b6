/*
 * Describes one meal-plan payment as strings, optionally listing its selected meals.
 */
package com.qualanex.ediet.zocomeals.payments

import java.util.ArrayList

data class MealsPaymentHistoryModel(
    val id: String,
    var planName: String,
    var duration: String,
    var startDate: String,
    var endDate: String,
    var amount: String,
    var customCriteria: String?,
    var status: String?,
    var mealNumber: String?,
    var meals: ArrayList<MealsSelectedModel>?
) {
    /**
     * These counters sit outside the constructor, so equals, hashCode and copy ignore them.
     */
    var totalMeals: String = "0"
    var deliveredMeals: String = "0"
    var missedMeals: String = "0"
}
