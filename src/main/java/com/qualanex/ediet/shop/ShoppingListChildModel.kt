/*
 * One inner-list row: a product and the food it belongs to.
 */
package com.qualanex.ediet.shop

data class ShoppingListChildModel(val productId:String,val productName:String?,val foodName: String?)
