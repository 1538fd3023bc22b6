/*
 * Sends chat data to a Firebase Realtime Database through its REST API with Volley.
 * pushMessageToFirebase POSTs a serialized ChatMessageModel under Messages/userId/clinicId and
 * reports the new key or a failure through OnMessagePushed. pushClientOverview PUTs a JSON object
 * under Overview/key/userId and reports nothing back. Both read ids from the general shared
 * preferences, falling back to "0", send a JSON body with the same timeout policy, and go through
 * the one queue kept in sharedQueue.
 */
package com.qualanex.ediet.chat.utils

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.chat.ChatMessageModel
import com.google.gson.Gson
import org.json.JSONObject

object ChatRESTUtils {

    /**
     * Created on first use by getRequestQueue and then reused by every request this object sends.
     */
    private var sharedQueue: RequestQueue? = null

    /**
     * Synchronized so two threads arriving at once cannot each build a queue; using the
     * application context keeps the queue from holding an Activity.
     */
    @Synchronized
    private fun getRequestQueue(ctx: Context): RequestQueue {
        return sharedQueue ?: Volley.newRequestQueue(ctx.applicationContext).also { sharedQueue = it }
    }

    fun pushMessageToFirebase(mCtx:Context, messageModel: ChatMessageModel, onMessagePushed:OnMessagePushed){
        val userId = Tools.getGeneralSharedPref(mCtx).getString("userId","0")
        val clinicId = Tools.getGeneralSharedPref(mCtx).getString("clinicId","0")
        // For example, userId 7 and clinicId 3 give FIREBASE_URL followed by Messages/7/3/.json;
        // the trailing .json selects the REST endpoint.
        val newUrl = "${mCtx.getString(R.string.FIREBASE_URL)}Messages/$userId/$clinicId/.json"
        Log.d("Call to url", newUrl)
        val listener = Response.Listener<String> { response ->
            try {
                Log.d("Response",response.toString())
                if (response != null) {
                    val res = JSONObject(response)
                    // A Firebase POST answers with the generated child key under "name", and any
                    // other body counts as a failure. If the body is not valid JSON, the exception
                    // is only logged and neither callback fires.
                    if (res.has("name")){
                        val key = res.getString("name")
                        onMessagePushed.onPushSuccess(key)
                    }else{
                        onMessagePushed.onError()
                    }
                }

            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        val errorLstnr = Response.ErrorListener { error ->
            error.printStackTrace()
            onMessagePushed.onError()
        }

        // Request a string response from the provided URL.
        val stringRequest = object : StringRequest(Request.Method.POST,
                newUrl, listener, errorLstnr) {
            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }

            override fun getBody():ByteArray {
                // Clears unread on the caller's own model, so Gson, which skips null fields by
                // default, leaves it out of the stored message.
                messageModel.unread = null
                val param = Gson().toJson(messageModel,ChatMessageModel::class.java)
                Log.d("param",param)
                return param.toByteArray()
            }
        }

        stringRequest.retryPolicy = DefaultRetryPolicy(NetworkManager.MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        // Add the request to the RequestQueue.
        val requestQueue = getRequestQueue(mCtx)
        // All calls share one queue.
        requestQueue.add(stringRequest)
    }

    fun pushClientOverview(mCtx:Context,key:String,data:JSONObject){
        val userId = Tools.getGeneralSharedPref(mCtx).getString("userId","0")
        // PUT replaces whatever is stored at Overview/key/userId with data, so repeated calls
        // overwrite the entry rather than add to it.
        val newUrl = "${mCtx.getString(R.string.FIREBASE_URL)}Overview/$key/$userId.json"
        Log.d("Overview", newUrl)
        val listener = Response.Listener<String> { response ->
            try {
                Log.d("Response",response.toString())
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        // Failures are only logged here; the caller gets no signal that the overview was not
        // written.
        val errorLstnr = Response.ErrorListener { error ->
            error.printStackTrace()
            error.printStackTrace()
        }

        // Request a string response from the provided URL.
        val stringRequest = object : StringRequest(Request.Method.PUT,
                newUrl, listener, errorLstnr) {
            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }

            override fun getBody():ByteArray {
                return data.toString().toByteArray()
            }
        }

        stringRequest.retryPolicy = DefaultRetryPolicy(NetworkManager.MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        // Add the request to the RequestQueue.
        val requestQueue = getRequestQueue(mCtx)
        requestQueue.add(stringRequest)
    }
}
