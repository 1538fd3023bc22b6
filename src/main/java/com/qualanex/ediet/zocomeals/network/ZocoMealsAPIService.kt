/*
 * Declares the suspending Retrofit calls for meal payments, shipping addresses, meal plans and
 * menu items, each resolved against a path in Urls. Several methods share one endpoint, and the
 * server tells them apart only by the action query value or the form fields the caller supplies.
 * So the action string a caller passes matters as much as the method it chooses. Every call takes
 * a header map from the caller and types its result as a String.
 */
package com.qualanex.ediet.zocomeals.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ZocoMealsAPIService {

    @GET(Urls.mealPayments)
    suspend fun getAllPayments(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String
    ): String

    /**
     * Shares the payments path with getAllPayments; only the action value and the delivery,
     * pincode and city queries differ.
     */
    @GET(Urls.mealPayments)
    suspend fun validateAddress(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("delivery") delivery: String,
        @Query("pincode") pincode: String,
        @Query("city") city: String
    ): String

    @GET(Urls.mealPayments)
    suspend fun validateStartDate(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("meal_plan_id") mealPlanId: String,
        @Query("duration_id") durationId: String,
        @Query("start_date") startDate: String
    ): String

    @GET(Urls.addresses)
    suspend fun getAllAddresses(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String
    ): String

    @GET(Urls.addresses)
    suspend fun getParticularAddress(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("address_id") addressId: String
    ): String

    /**
     * Form-encoded POST: each params entry becomes one body field. This call and saveUserAddress
     * hit the same path, so the params decide which operation runs.
     */
    @FormUrlEncoded
    @POST(Urls.addresses)
    suspend fun makeDefaultAddress(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap params: HashMap<String, String>
    ): String

    @FormUrlEncoded
    @POST(Urls.addresses)
    suspend fun saveUserAddress(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap params: HashMap<String, String>
    ): String

    @GET(Urls.getMealPlansDetails)
    suspend fun getMealPlanDetails(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("meal_plan_id") planId: String ,
    ): String

    /**
     * Same path and query names as getMealPlanDetails; the two differ only in the action value
     * passed in.
     */
    @GET(Urls.getMealPlansDetails)
    suspend fun getMealPlanCategoryDetails(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("meal_plan_id") planId: String ,
    ): String

    @GET(Urls.getMealPlansDetails)
    suspend fun getSampleMenu(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("meal_plan_id") meal_plan_id: String,
        @Query("food_type") food_type: String,
        @Query("no_of_meals") meals: String,
        @Query("goal") goal: String,
        @Query("start_date") startDate: String
    ): String

    /**
     * Identical in shape to getSampleMenu; the request it sends depends entirely on the action the
     * caller passes.
     */
    @GET(Urls.getMealPlansDetails)
    suspend fun checkSampleMenu(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("meal_plan_id") meal_plan_id: String,
        @Query("food_type") food_type: String,
        @Query("no_of_meals") meals: String,
        @Query("goal") goal: String,
        @Query("start_date") startDate: String
    ): String

    @GET(Urls.mealDescription)
    suspend fun getMealDescription(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("id") zocomeal_id: String,
    ): String

}
