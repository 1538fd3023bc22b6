/*
 * One cart row: product, quantity, display total, stock flag.
 */
package com.qualanex.ediet.shop

data class CartModel(var product: AllProductsModel, var quantity: Int, var total: String) {
    var outOfStock: Boolean = false
}
