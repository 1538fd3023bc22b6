/*
 * Holds one delivery address, its id and the weekday names chosen for it.
 */
package com.qualanex.ediet.zocomeals.programs

data class DeliveryAddressList(
    val selectedId: String,
    val addressString: String,
    var selectedDays: ArrayList<String>,
)
