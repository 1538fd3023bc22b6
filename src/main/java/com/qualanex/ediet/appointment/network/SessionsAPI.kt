/*
 * Exposes one Retrofit client for the appointment endpoints, created on first use.
 */
package com.qualanex.ediet.appointment.network

import com.qualanex.ediet.Utils.getRetrofit

object SessionsAPI {


    val retrofitService by lazy {
        getRetrofit().create(SessionsAPIService::class.java)
    }

}
