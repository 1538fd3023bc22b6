/*
 * One meal line of a delivery day; mealPause "1" marks it paused.
 */
package com.qualanex.ediet.zocomeals.payments

data class DeliveryData(var mealName: String, var foodName: String) {
    var mealPause: String = "0"
}
