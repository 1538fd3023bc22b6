/*
 * Exposes one Retrofit implementation of ZocoMealsAPIService, built lazily on first access.
 */
package com.qualanex.ediet.zocomeals.network

import com.qualanex.ediet.Utils.getRetrofit

object ZocoMealsAPI {
    val retrofitService: ZocoMealsAPIService by lazy {
        getRetrofit().create(ZocoMealsAPIService::class.java)
    }
}
