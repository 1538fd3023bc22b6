/*
 * Holds one service entry, with bundleId set to "-1" by default.
 */
package com.qualanex.ediet.appointment.booksession

data class ServicesModel(
    var id: String,
    var name: String,
    var image: String?,
    var duration: String,
    var amount: String,
    var currency: String,
    var count: Int?) {
    var bundleId: String = "-1"
}
