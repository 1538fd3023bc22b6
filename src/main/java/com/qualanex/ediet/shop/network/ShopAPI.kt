/*
 * Holds one ShopAPIService implementation, created from getRetrofit on first access and reused
 * afterwards.
 */
package com.qualanex.ediet.shop.network

import com.qualanex.ediet.Utils.getRetrofit

object ShopAPI {
    val retrofitService : ShopAPIService by lazy {
        getRetrofit().create(ShopAPIService::class.java)
    }
}
