/*
 * Callback that reports the list position whose add-to-cart action fired.
 */
package com.qualanex.ediet.shop

interface OnAddToCartClick {

    fun onAddToCart(pos: Int)
}
