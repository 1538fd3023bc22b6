/*
 * Provides one DocumentAPIService, built from getRetrofit on first access and reused after that.
 */
package com.qualanex.ediet.document.network

import com.qualanex.ediet.Utils.getRetrofit

object DocumentAPI {
    val retrofitService: DocumentAPIService by lazy {
        getRetrofit().create(DocumentAPIService::class.java)
    }
}
