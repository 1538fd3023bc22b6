/*
 * Holds relative endpoint paths that Retrofit resolves against its base URL; orders serves every
 * ShopAPIService call.
 */
package com.qualanex.ediet.shop.network

object Urls {
    const val checkPayment = "payments/v1/razor_route/"
    const val orders = "orders/v1/orders/"
}
