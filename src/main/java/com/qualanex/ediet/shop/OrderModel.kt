/*
 * Holds one ordered product line; quantity and amounts are text.
 */
package com.qualanex.ediet.shop

data class OrderModel(
    val productId: String,
    var product: String,
    var quantity: String,
    var rate: String,
    var total: String,
    var currency: String
)
