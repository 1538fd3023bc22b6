/*
 * Relative endpoint paths used by the ZocoMealsAPIService annotations; they are const because
 * annotation arguments must be compile-time constants.
 */
package com.qualanex.ediet.zocomeals.network

object Urls {

    const val getDietCalendar = "zocomeal/v1/diet_calendar/"
    const val getMealPlansDetails = "zocomeal/v1/meal_plan/"
    const val mealDescription = "zocomeal/v1/menu_item/"
    const val mealPayments = "zocomeal/v1/meal_plan_payments/"
    const val addresses = "dieter/v2/shipping_address/"
    const val mealRequests = "zocomeal/v1/meal_plan_requests/"
}
