/*
 * Holds a delivery name and an address key; active sits outside the constructor, so equality
 * ignores it.
 */
package com.qualanex.ediet.zocomeals.mealactions

data class DeliveryAddressChangeModel(
    var deliveryName: String,
    var addressId: String
) {
    var active: Boolean = true
}
