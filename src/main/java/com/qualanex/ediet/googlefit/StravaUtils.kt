/*
 * Connects the app to Strava by two routes. The app's backend, reached through NetworkManager at
 * Urls.strava_access_token, stores and returns the Strava tokens and client credentials. Volley
 * requests go straight to the Strava URLs for activities, token refresh and deauthorization.
 * Callers get results only through callback interfaces: status codes 1, 0 and -1, or onError. When
 * fetching activities hits an authorization failure, the code refreshes the token, saves the new
 * pair to the backend and fetches once more without retry; disconnecting follows the same
 * one-refresh pattern before asking the backend to drop the token.
 */
package com.qualanex.ediet.googlefit

import android.content.Context
import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.qualanex.ediet.Utils.NetworkManager
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import org.json.JSONArray
import org.json.JSONObject

/**
 * Being an object, this holds one queue that every method and caller in the process shares.
 */
object StravaUtils {
    /**
     * Starts null and is filled on the first getRequestQueue call, then reused for the life of the
     * process.
     */
    private var sharedQueue: RequestQueue? = null

    /**
     * Synchronized so two threads calling at once cannot each build a queue and overwrite the
     * other's. The application context is used so the long-lived queue does not keep an Activity
     * alive.
     */
    @Synchronized
    private fun getRequestQueue(context: Context): RequestQueue {
        val queue = sharedQueue ?: Volley.newRequestQueue(context.applicationContext)
        sharedQueue = queue
        return queue
    }

    /**
     * Reports 1 when the backend answers res 1 with a non-empty access_token, then passes that
     * token. It reports 0 when res is not 1 or the token is empty, and -1 when the body is not
     * valid JSON, a key is missing or the request fails.
     */
    fun checkAccessToken(context: Context, onTokenChecked: OnTokenChecked) {
        NetworkManager.getInstance(context)
            .sendGetRequest(Urls.strava_access_token, context, object :
                NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    try {
                        val jsonObject = JSONObject(response.toString())
                        if (jsonObject.getInt("res") == 1) {
                            val access_token = jsonObject.getString("access_token")
                            if (access_token.length > 0) {
                                // The status callback fires before token(), so a listener reacting
                                // to 1 has not yet seen the token string.
                                onTokenChecked.tokenReceived(1)
                                onTokenChecked.token(access_token)
                            } else {
                                onTokenChecked.tokenReceived(0)
                            }
                        } else
                            onTokenChecked.tokenReceived(0)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        onTokenChecked.tokenReceived(-1)
                    }
                }

                override fun onError() {
                    onTokenChecked.tokenReceived(-1)
                }
            })
    }

    /**
     * Needs all four keys in the backend reply. A missing refresh_token, strava_id or
     * strava_secret throws JSONException and ends in onError rather than a partial result.
     */
    private fun getStravaToken(context: Context, onTokenFetch: OnTokenFetch) {
        NetworkManager.getInstance(context)
            .sendGetRequest(Urls.strava_access_token, context, object :
                NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    try {
                        val jsonObject = JSONObject(response.toString())
                        if (jsonObject.getInt("res") == 1) {
                            val access_token = jsonObject.getString("access_token")
                            val refresh_token = jsonObject.getString("refresh_token")
                            val client_id = jsonObject.getString("strava_id")
                            val client_secret = jsonObject.getString("strava_secret")
                            onTokenFetch.accessTokens(access_token, refresh_token,client_id,client_secret)
                        } else
                            onTokenFetch.onError()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        onTokenFetch.onError()
                    }
                }

                override fun onError() {
                    onTokenFetch.onError()
                }
            })
    }

    /**
     * Sends a refresh_token grant to Strava with the credentials read from the backend. On success
     * it hands both new tokens to saveNewAccessToken, which stores them and then fetches
     * activities again for the same time range.
     */
    internal fun refreshAccessToken(
        context: Context,
        refresh_token: String,
        client_id:String,
        client_secret:String,
        startTime: Long,
        endTime: Long,
        onActivitiesReceived: OnActivitiesReceived
    ) {
        val postData =  JSONObject()
        postData.put("client_id",client_id)
        postData.put("client_secret",client_secret)
        postData.put("grant_type","refresh_token")
        postData.put("refresh_token",refresh_token)
        val url = Urls.strava_refresh_token
        // The body is the JSON object itself. The content-type override declares it as plain
        // application/json.
        val request = object : JsonObjectRequest(Method.POST, url, postData,
            Response.Listener { response ->
                try {
                    if (response.has("access_token")) {
                        val access_token = response.getString("access_token")
                        // A reply that has access_token but lacks refresh_token throws here and
                        // lands in the catch below, so onError is called.
                        val refresh_token = response.getString("refresh_token")
                        saveNewAccessToken(
                            access_token,
                            refresh_token,
                            context,
                            startTime,
                            endTime,
                            onActivitiesReceived
                        )
                    } else {
                        onActivitiesReceived.onError()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    onActivitiesReceived.onError()
                }

            }, Response.ErrorListener {
                onActivitiesReceived.onError()
            }) {
            override fun getBodyContentType(): String {
                return "application/json"
            }
        }
        // Uses NetworkManager's socket timeout, so these direct Strava calls time out like the
        // backend calls do.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                NetworkManager.MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        // All calls share one request queue.
        val requestQueue = getRequestQueue(context)
        requestQueue.add(request)
    }

    /**
     * Used only after a deauthorize call fails authorization. It reads stored credentials from the
     * backend, refreshes the token with Strava and retries deauthorize with retry 0, so at most
     * one refresh round happens.
     */
    private fun refreshForDestroy(context: Context,onTokenDeleted: OnTokenChecked){
        NetworkManager.getInstance(context)
            .sendGetRequest(Urls.strava_access_token, context, object : NetworkManager.OnAPIResponse{
                override fun onResponse(response: String?) {
                    try {
                        val jsonObject = JSONObject(response.toString())
                        if (jsonObject.getInt("res")==1){
                            val postData =  JSONObject()
                            postData.put("client_id",jsonObject.getString("strava_id"))
                            postData.put("client_secret",jsonObject.getString("strava_secret"))
                            postData.put("grant_type","refresh_token")
                            postData.put("refresh_token",jsonObject.getString("refresh_token"))
                            val url = Urls.strava_refresh_token
                            val request = object : JsonObjectRequest(Method.POST, url, postData,
                                Response.Listener { response ->
                                    try {
                                        if (response.has("access_token")) {
                                            val accessToken = response.getString("access_token")
                                            // Passing 0 means a second authorization failure
                                            // reports -1 instead of refreshing again.
                                            deauthorizeStrava(context,accessToken,onTokenDeleted,0)
                                        } else {
                                            onTokenDeleted.tokenReceived(-1)
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        onTokenDeleted.tokenReceived(-1)
                                    }

                                }, Response.ErrorListener {
                                    // If the refresh request itself fails, the backend is still
                                    // told to drop its stored token. The caller can then see 1
                                    // from deleteAccessToken even though Strava was never
                                    // deauthorized.
                                    deleteAccessToken(context, onTokenDeleted);
                                }) {
                                override fun getBodyContentType(): String {
                                    return "application/json"
                                }
                            }
                            request.setRetryPolicy(
                                DefaultRetryPolicy(
                                    NetworkManager.MY_SOCKET_TIMEOUT_MS,
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                                )
                            )
                            val requestQueue = getRequestQueue(context)
                            requestQueue.add(request)
                        }else{
                            onTokenDeleted.tokenReceived(-1)
                        }
                    }catch (ex: Exception){
                        ex.printStackTrace()
                        onTokenDeleted.tokenReceived(-1)
                    }
                }

                override fun onError() {
                    onTokenDeleted.tokenReceived(-1)
                }
            })
    }

    /**
     * Posts an empty JSON body with the bearer token. The reply counts as success only if it
     * contains access_token, and then deleteAccessToken clears the backend copy.
     */
    fun deauthorizeStrava(
        context: Context,
        access_token: String,
        onTokenDeleted: OnTokenChecked,
        retry: Int
    ) {
        val postData =  JSONObject()
        val url = Urls.strava_deauthorize
        val request = object : JsonObjectRequest(Method.POST, url, postData,
            Response.Listener { response ->
                try {
                    if (response.has("access_token")) {
                        deleteAccessToken(context,onTokenDeleted)
                    } else {
                        onTokenDeleted.tokenReceived(-1)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    onTokenDeleted.tokenReceived(-1)
                }

            }, Response.ErrorListener {error->
                if (error.toString().equals("com.android.volley.AuthFailureError",ignoreCase = true)){
                    // Only a caller passing 1 gets one refresh-and-retry; refreshForDestroy passes
                    // 0 to stop the loop.
                    if(retry == 1){
                        refreshForDestroy(context,onTokenDeleted)
                    }else{
                        onTokenDeleted.tokenReceived(-1)
                    }
                }else{
                    onTokenDeleted.tokenReceived(-1)
                }

            }) {
            // Volley attaches these headers to the POST; the Authorization value is the token
            // passed in, not one read again from the backend.
            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers.put("Authorization", "Bearer " + access_token)
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }
        request.setRetryPolicy(
            DefaultRetryPolicy(
                NetworkManager.MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        val requestQueue = getRequestQueue(context)
        requestQueue.add(request)
    }

    /**
     * Stores the refreshed pair on the backend as token and refresh_token. Only after the backend
     * answers res 1 are activities fetched again.
     */
    private fun saveNewAccessToken(
        access_token: String,
        refresh_token: String,
        context: Context,
        startTime: Long,
        endTime: Long,
        onActivitiesReceived: OnActivitiesReceived
    ) {
        val params = JSONObject()
        params.put("token", access_token)
        params.put("refresh_token", refresh_token)
        NetworkManager.getInstance(context)
            .sendPostRequestRaw(
                Urls.strava_access_token,
                params.toString(),
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        // A body that is not JSON or lacks res turns into -1, so it takes the same
                        // onError path as a refusal.
                        val res = try {
                            JSONObject(response.toString()).getInt("res")
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            -1
                        }
                        if (res == 1) {
                            fetchUserActivities(
                                context,
                                startTime,
                                endTime,
                                onActivitiesReceived,
                                false
                            )
                        } else {
                            onActivitiesReceived.onError()
                        }
                    }

                    override fun onError() {
                        onActivitiesReceived.onError()
                    }
                })
    }

    /**
     * Asks the backend to drop its Strava token by posting deauthorize 1. It reports 1 only for
     * res 1 and -1 otherwise; it never reports 0.
     */
    internal fun deleteAccessToken(context: Context, onTokenDeleted: OnTokenChecked) {
        val params = JSONObject()
        params.put("deauthorize", "1")
        NetworkManager.getInstance(context)
            .sendPostRequestRaw(
                Urls.strava_access_token,
                params.toString(),
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        Log.d("response", response.toString())
                        try {
                            val jsonObject = JSONObject(response.toString())
                            if (jsonObject.getInt("res") == 1) {
                                onTokenDeleted.tokenReceived(1)
                            } else {
                                onTokenDeleted.tokenReceived(-1)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            onTokenDeleted.tokenReceived(-1)
                        }
                    }

                    override fun onError() {
                        onTokenDeleted.tokenReceived(-1)
                    }
                })
    }

    /**
     * Reads the tokens from the backend on each call, then requests the first page of activities
     * between the two instants. A non-array body or a network error gives onError. An
     * authorization failure refreshes the token once when shouldRetry is true.
     */
    fun fetchUserActivities(
        context: Context,
        startTime: Long,
        endTime: Long,
        onActivitiesReceived: OnActivitiesReceived,
        shouldRetry: Boolean
    ) {
        getStravaToken(context,object : OnTokenFetch {
            override fun accessTokens(access_token: String, refresh_token: String, clientId: String, clientSecret: String) {
                // Strava's before and after parameters take epoch seconds while the caller passes
                // milliseconds. Integer division drops the remainder: 90_500 ms becomes 90.
                val start = startTime / 1000
                val end = endTime / 1000
                val url =
                    Urls.strava_user_activities + "?before=" + end + "&after=" + start + "&page=1&per_page=30";
                Log.e("Url Strava", url)

                val request = object : StringRequest(Method.GET, url,
                    Response.Listener { response ->
                        try {
                            val jsonArray = JSONArray(response)
                            // The listener runs before the log line, so the response is logged
                            // whether parsing succeeded or failed.
                            onActivitiesReceived.onReceive(jsonArray)
                        } catch (ex: Exception) {
                            onActivitiesReceived.onError()
                        }
                        Log.e("Strava", response.toString())
                    },
                    Response.ErrorListener { error ->
                        if (error.toString()
                                .equals("com.android.volley.AuthFailureError", ignoreCase = true)
                        ) {
                            if (shouldRetry)
                                // Reuses the refresh token and client credentials from this same
                                // backend read, so the refresh does not need a second backend
                                // call.
                                refreshAccessToken(
                                    context,
                                    refresh_token,
                                    clientId,
                                    clientSecret,
                                    startTime,
                                    endTime,
                                    onActivitiesReceived
                                )
                            else {
                                onActivitiesReceived.onError()
                            }
                        } else {
                            onActivitiesReceived.onError()
                        }
                    }) {
                    // The bearer header carries the access token read from the backend at the
                    // start of this call.
                    @Throws(AuthFailureError::class)
                    override fun getHeaders(): Map<String, String> {
                        val headers: MutableMap<String, String> = HashMap()
                        headers["Authorization"] = "Bearer " + access_token
                        return headers
                    }
                }
                request.retryPolicy = DefaultRetryPolicy(
                    NetworkManager.MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
                val requestQueue = getRequestQueue(context)
                requestQueue.add(request)
            }
            override fun onError() {
                onActivitiesReceived.onError()
            }

        })
    }

    /**
     * The pattern drops trailing zeros and rounds half-even: 3.0 gives "3" and 5.25 gives "5.2".
     */
    fun roundToOneDecimalPlace(number: Double): String {
        val decimalFormat = DecimalFormat("#.#")
        return decimalFormat.format(number)
    }

    /**
     * The pattern "#" keeps no decimals and rounds half-even: 4.0 m/s is 14.4 km/h, shown as "14".
     */
    fun convertMetersPerSecondToKilometersPerHour(speedInMps: Double): String {
        // 1 meter per second = 3.6 kilometers per hour
        val speedInKph = speedInMps * 3.6
        val decimalFormat = DecimalFormat("#")
        return   decimalFormat.format(speedInKph)
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits. 3725 gives "01 H
     * 02 M 05 S ", and 3600 gives "01 H 00 M " because zero seconds are left out. Minutes appear
     * whenever hours do. Zero gives an empty string, and every part ends with a trailing space.
     */
    fun formatTime(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        val formattedHours = hours.toString().padStart(2, '0')
        val formattedMinutes = minutes.toString().padStart(2, '0')
        val formattedSeconds = remainingSeconds.toString().padStart(2, '0')

        val formattedTimeBuilder = StringBuilder()
        if (hours > 0) {
            formattedTimeBuilder.append("$formattedHours H ")
        }
        if (minutes > 0 || hours > 0) {
            formattedTimeBuilder.append("$formattedMinutes M ")
        }
        if (remainingSeconds > 0) {
            formattedTimeBuilder.append("$formattedSeconds S ")
        }

        return formattedTimeBuilder.toString()
    }

    fun formatDate(dateString: String): String {
        // The Z is a quoted literal, not a zone. The text is parsed in the device's default zone
        // and printed in that same zone, so the day, month and year pass through as written.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val outputFormat = SimpleDateFormat("dd-MM-yyyy")

        // A string that does not match the input pattern makes parse throw ParseException, which
        // reaches the caller.
        val date = inputFormat.parse(dateString)
        return outputFormat.format(date)
    }

    /**
     * Overloads the Long version with a string timestamp. It prints the clock time on a 12-hour
     * dial with an AM/PM marker, reading the Z literally as in formatDate.
     */
    fun formatTime(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val outputFormat = SimpleDateFormat("hh:mm a")

        val date = inputFormat.parse(dateString)
        return outputFormat.format(date)
    }



    /**
     * Wraps the activity data under strava_data with action "2" and posts it to the diary
     * endpoint. Any response, whatever its body, reports 1; only a request error reports 0.
     */
    fun saveStravaDataToServer(data: JSONObject, context: Context, onDataSaved: OnDataSaved) {
        val params = JSONObject()
        params.put("action", "2")
        params.put("strava_data", data)
        Log.d("PArams", params.toString())
        NetworkManager.getInstance(context)
            .sendPostRequestRaw(
                com.qualanex.ediet.diary.Urls.dailydiary,
                params.toString(),
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        Log.d("response", response.toString())
                        onDataSaved.onResponse(1)
                    }

                    override fun onError() {
                        Log.e("error in saving","Error")
                        onDataSaved.onResponse(0)
                    }
                })
    }
}
