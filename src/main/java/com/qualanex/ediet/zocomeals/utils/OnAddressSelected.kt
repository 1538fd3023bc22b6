/*
 * Single-method callback receiving the id and name of the chosen address.
 */
package com.qualanex.ediet.zocomeals.utils

interface OnAddressSelected {
    fun onSelect(addressId: String, addressName: String)
}
