/*
 * Cart row callbacks keyed by list position; quantity changes also pass the new count.
 */
package com.qualanex.ediet.shop

interface OnCartQuantityChanged {
    fun onQuantityIncrease(pos: Int, newQuantity: Int)
    fun onQuantityDecrease(pos: Int, newQuantity: Int)

    fun onItemDeleted(pos: Int)
    fun onItemDetails(pos: Int)
}
