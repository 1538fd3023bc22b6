/*
 * Declares the appointment HTTP calls as suspend functions that return the response body as a
 * String, so callers parse it themselves. Every call except the time-slot lookup goes to the same
 * session path, and many are told apart only by the action query value. Each call also takes its
 * request headers from the caller as a map.
 */
package com.qualanex.ediet.appointment.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionsAPIService {

    @GET(Urls.getServicesList)
    suspend fun getServicesList(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Query("date") date: String
    ): String

    /**
     * This is the only call sent to the time-slot path. All ten filters are non-null strings, so
     * each one is always added to the URL, even when it is blank.
     */
    @GET(Urls.getTimeSlots)
    suspend fun getAppointmentSlots(
        @HeaderMap headers: Map<String, String>,
        @Query("date") date: String,
        @Query("dietitianId") dietitianId: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("sessionId") sessionId: String,
        @Query("max_week") max_week: String,
        @Query("max_month") max_month: String,
        @Query("packageId") packageId: String,
        @Query("bookingId") bookingId: String
    ): String

    @GET("appointment/v1/session/")
    suspend fun getTermsAndConditions(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Query("session_id") sessionId: String
    ): String

    @GET("appointment/v1/session/")
    suspend fun getServiceDetails(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Query("id") sessionId: String,
        @Query("date") date: String,
        @Query("bookingId") bookingId: String,
    ): String

    /**
     * This is the same request as getServiceDetails, with a bundleId query added.
     */
    @GET("appointment/v1/session/")
    suspend fun getServiceDetailsWithBundle(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Query("id") sessionId: String,
        @Query("date") date: String,
        @Query("bookingId") bookingId: String,
        @Query("bundleId") bundleId: String,
    ): String

    /**
     * Each entry in params becomes one form field in the request body, not a query parameter.
     */
    @FormUrlEncoded
    @POST("appointment/v1/session/")
    suspend fun bookSession(
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: HashMap<String, String>
    ): String

    /**
     * This uses the shared session path, and the action value selects what comes back.
     */
    @GET(Urls.getServicesList)
    suspend fun getAppointmentTypes(
        @HeaderMap headers: Map<String, String>,
        @Query("dietitianId") dietitianId: String,
        @Query("date") date: String,
        @Query("time") time: String,
        @Query("sessionId") sessionId: String,
        @Query("action") action: String
    ): String

    /**
     * The Kotlin parameter tag is sent under the query name flag.
     */
    @GET(Urls.getServicesList)
    suspend fun getAllBookings(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Query("flag") tag: String
    ): String
}
