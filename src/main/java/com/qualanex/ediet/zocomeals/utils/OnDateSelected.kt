/*
 * Single-method callback that receives the chosen date as a string.
 */
package com.qualanex.ediet.zocomeals.utils

interface OnDateSelected {
    fun onSelect(date: String)
}
