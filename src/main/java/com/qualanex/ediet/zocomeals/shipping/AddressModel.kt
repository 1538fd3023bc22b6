/*
 * Holds one delivery address as read from the server; only id cannot be reassigned.
 */
package com.qualanex.ediet.zocomeals.shipping

import java.util.ArrayList

data class AddressModel(
    val id: String,
    var name: String?,
    var phone: String?,
    var pincode: String?,
    var address1: String?,
    var address2: String?,
    var landmark: String?,
    var city: String?,
    var state: String?,
    var country: String?,
    var type: String?,
    var selected: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var default = false
    var serviceableAddresses: ArrayList<String>? = null
}
