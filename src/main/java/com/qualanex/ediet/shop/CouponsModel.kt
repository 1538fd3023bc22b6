/*
 * Holds one coupon's fields as strings, plus an isActive flag that callers can change.
 */
package com.qualanex.ediet.shop

data class CouponsModel(

    val id: String,
    val name: String,
    val code: String,
    val desc: String,
    val discount: String,
    val type: String,
    val max_discount: String,
    val min_value: String,
    var isActive: Boolean,
)
