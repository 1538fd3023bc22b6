/*
 * Declares two suspend calls to the same blood-data endpoint, each typed to return the response
 * body as a String. The second also sends start_date and end_date as query parameters.
 */
package com.qualanex.ediet.bloodparameters

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface BloodParameterAPIService{
    @GET("dieter/v1/get_blood_data/")
    suspend fun getBloodParameters(@HeaderMap map: Map<String, String>):String

    @GET("dieter/v1/get_blood_data/")
    suspend fun get7DaysBloodParameters(@HeaderMap map: Map<String, String>, @Query("start_date") startDate:String, @Query("end_date") endDate:String):String
}
