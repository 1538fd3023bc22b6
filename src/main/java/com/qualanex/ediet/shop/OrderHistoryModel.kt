/*
 * Holds one past order's status, money fields as text, and its product lines.
 */
package com.qualanex.ediet.shop

data class OrderHistoryModel(
    val orderId: String,
    var timestamp: String,
    var orderStatus: String,
    var paymentStatus: String,
    var charges: String,
    var cost: String,
    var total: String
) {
    var products = ArrayList<OrderModel>()

}
