/*
 * One outer-list group: a date key and its food-product rows.
 */
package com.qualanex.ediet.shop

data class ShoppingListPreviewModel(val date:String,var childList: ArrayList<ShoppingListChildModel>)
