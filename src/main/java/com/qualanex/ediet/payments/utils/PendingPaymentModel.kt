/*
 * Holds one pending payment as strings. partial and total sit outside the constructor, so equals,
 * hashCode and copy ignore them.
 */
package com.qualanex.ediet.payments.utils

data class PendingPaymentModel(
    var paymentId: String,
    var progId: String,
    var name: String,
    var duration: String,
    var amount: String,
    var tax: String,
    var discount: String,
    var currency: String
) {
    var partial = false
    var total = "0"
}
