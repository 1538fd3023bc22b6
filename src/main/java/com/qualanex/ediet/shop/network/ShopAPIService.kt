/*
 * Declares the shop endpoints as a Retrofit interface. Every call goes to the same relative path,
 * Urls.orders, and the server tells the calls apart by an action value. GET methods send that
 * value as a query parameter, and form POST methods send it as a form field. Each method is a
 * suspend function that returns the response body as a String, so callers parse the result
 * themselves. The caller passes the headers, such as authorization, with every request.
 */
package com.qualanex.ediet.shop.network

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ShopAPIService {

    /**
     * When search is null, Retrofit leaves that query parameter out of the URL entirely.
     */
    @GET(Urls.orders)
    suspend fun getAllProductsWithFilter(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("page") page: String,
        @Query("tag") filter: String,
        @Query("search") search: String?
    ) : String

    /**
     * Sends the order id under the query key orderId.
     */
    @GET(Urls.orders)
    suspend fun checkAvailability(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("orderId") orderId: String
    ) : String

    @GET(Urls.orders)
    suspend fun getProductDetails(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("productId") productId: String
    ) : String

    /**
     * A null s omits the search parameter, and there is no tag filter, unlike
     * getAllProductsWithFilter.
     */
    @GET(Urls.orders)
    suspend fun getFeaturedProducts(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("page") page: String,
        @Query("search") s: String?
    ): String

    @GET(Urls.orders)
    suspend fun getAllCoupons(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String
    ): String

    @GET(Urls.orders)
    suspend fun getShippingAddress(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String
    ): String

    /**
     * There is no separate action argument, so the caller must put the action key into the map
     * together with the address fields.
     */
    @FormUrlEncoded
    @POST(Urls.orders)
    suspend fun saveShippingAddress(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap page: HashMap<String, String>
    ): String

    @GET(Urls.orders)
    suspend fun getCartItems(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String
    ): String

    /**
     * As with saveShippingAddress, the action and the item fields all travel in the single field
     * map.
     */
    @FormUrlEncoded
    @POST(Urls.orders)
    suspend fun updateCartItem(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap page: HashMap<String, String>
    ): String

    /**
     * The action and productId travel in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST(Urls.orders)
    suspend fun deleteCartItem(
        @HeaderMap headerMap: Map<String, String>,
        @Field("action") action: String,
        @Field("productId") productId: String
    ): String

    /**
     * The shipping flag is sent as the update_shipping_charges query parameter.
     */
    @GET(Urls.orders)
    suspend fun getCartItemsForCheckout(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("update_shipping_charges") shipping: String
    ): String

    /**
     * The coupon code and the cost it applies to are posted together as form fields.
     */
    @FormUrlEncoded
    @POST(Urls.orders)
    suspend fun applyCouponCode(
        @HeaderMap headerMap: Map<String, String>,
        @Field("action") action: String,
        @Field("coupon_code") data: String,
        @Field("cost") cost: String
    ): String

    @FormUrlEncoded
    @POST(Urls.orders)
    suspend fun addItemToCart(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap params: java.util.HashMap<String, String>
    ): String

    /**
     * data is posted as a single form field holding whatever string the caller built.
     */
    @FormUrlEncoded
    @POST(Urls.orders)
    suspend fun saveFailedPayment(
        @HeaderMap headerMap: Map<String, String>,
        @Field("action") action: String,
        @Field("data") data: String
    ): String

    /**
     * Values in this map may be of any type; Retrofit turns each one into a string before
     * form-encoding it.
     */
    @FormUrlEncoded
    @POST(Urls.orders)
    suspend fun savePaymentInfo(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap params: java.util.HashMap<String, Any>
    ): String

    @GET(Urls.orders)
    suspend fun getOrderHistory(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String
    ): String

    /**
     * Here the order is identified by order_id, while checkAvailability sends orderId.
     */
    @GET(Urls.orders)
    suspend fun getOrderHistoryDetails(
        @HeaderMap headerMap: Map<String, String>,
        @Query("action") action: String,
        @Query("order_id") orderId: String
    ): String

}
