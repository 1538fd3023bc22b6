/*
 * Holds one product's display fields, stock status and local cart flag.
 */
package com.qualanex.ediet.shop

data class AllProductsModel(
	val id: String, val name: String?, val image: String?, var stockStatus: String?, var amount: String) {
	var originalPrice = "0.0"
	var addedToCartFlag = false
}
