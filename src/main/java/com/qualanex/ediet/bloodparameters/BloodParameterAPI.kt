/*
 * Lazily builds one shared Retrofit service for the blood-data endpoints on first access.
 */
package com.qualanex.ediet.bloodparameters

import com.qualanex.ediet.Utils.getRetrofit

object BloodParameterAPI{
    val retrofitService: BloodParameterAPIService by lazy {
        getRetrofit().create(BloodParameterAPIService::class.java)
    }
}
