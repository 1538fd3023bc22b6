/*
 * Holds one delivery option's state: chosen meals, address, checked flag, and its address rows
 * with a flag for showing weekdays.
 */
package com.qualanex.ediet.zocomeals.programs

data class DeliveryModel(
    var deliverName: String,
    var selectedId: String? = "0",
    var selectedAddress: String,
    var isSelected: Boolean,
    var mealsSelected: ArrayList<String>,
) {
    var daysList = ArrayList<DeliveryAddressList>()
    var showDaysInView: Boolean = true
}
