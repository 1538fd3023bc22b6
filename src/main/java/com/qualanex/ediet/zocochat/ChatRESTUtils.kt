/*
 * Sends chat data to a Firebase Realtime Database over its REST interface. Every path starts from
 * the clinicId in the general shared preferences, and a user's own thread also uses the userId;
 * each defaults to "0" when absent. Writes are Volley StringRequests that override getBody and
 * getBodyContentType to send JSON, and they go into one lazily created queue, while the
 * incremental read goes through NetworkManager. Results reach callers only through the listener
 * objects passed in, and pushClientOverview reports nothing back.
 */
package com.qualanex.ediet.zocochat

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.google.gson.Gson
import org.json.JSONObject

object ChatRESTUtils {

    /**
     * Shared by every write below and null until queue is first called.
     */
    private var requestQueue: RequestQueue? = null

    private fun queue(mCtx: Context): RequestQueue {
        // Builds the queue on first use from the application context, so it does not keep an
        // Activity alive, and returns the same instance on later calls.
        return requestQueue ?: Volley.newRequestQueue(mCtx.applicationContext).also { requestQueue = it }
    }

    /**
     * POST appends the message under the user's thread and makes Firebase generate a push key. A
     * reply of the form {"name": key} sends that key to onPushSuccess, while a reply without it
     * and a network failure both go to onError. A body that fails to parse is only logged, and a
     * null body is skipped, so in those cases neither callback runs.
     */
    fun pushMessageToFirebase(
        mCtx: Context,
        messageModel: MessageModel,
        onMessagePushed: OnMessagePushed
    ) {
        val userId = Tools.getGeneralSharedPref(mCtx).getString("userId", "0")
        val url =
            "https://chat-db.example/" + Tools.getGeneralSharedPref(mCtx).getString("clinicId", "0") + "/Messages/" + userId + ".json"
        val request: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener<String?> { response ->
                try {
                    Log.d("Response", response.toString())
                    response?.run {
                        val resJson = JSONObject(response)
                        if (resJson.has("name")) {
                            val key = resJson.getString("name")
                            onMessagePushed.onPushSuccess(key)
                        } else {
                            onMessagePushed.onError()
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                onMessagePushed.onError()
            }) {
            override fun getBody(): ByteArray? {
                // Clearing unread on the caller's model before serialising leaves that field out
                // of the stored JSON, because Gson omits null fields by default.
                messageModel.unread = null
                val model = Gson().toJson(messageModel, MessageModel::class.java)
                return model.toByteArray(Charsets.UTF_8)
            }

            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }
        }
        request.retryPolicy = DefaultRetryPolicy(
            NetworkManager.MY_SOCKET_TIMEOUT_MS,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // All calls share one request queue.
        queue(mCtx).add(request)
    }

    /**
     * PUT replaces whatever is stored at Overview/key instead of merging into it, and both success
     * and failure are only logged.
     */
    fun pushClientOverview(
        mCtx: Context,
        key:String,
        data:JSONObject
    ) {
        val url =
            "https://chat-db.example/" + Tools.getGeneralSharedPref(mCtx).getString("clinicId", "0") + "/Overview/" + key + ".json"
        val request: StringRequest = object : StringRequest(
            Method.PUT, url,
            Response.Listener<String?> { response ->
                try {
                    Log.d("Response", response.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                error.printStackTrace()
            }) {
            override fun getBody(): ByteArray? {
                return data.toString().toByteArray()
            }

            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }
        }
        request.retryPolicy = DefaultRetryPolicy(
            NetworkManager.MY_SOCKET_TIMEOUT_MS,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue(mCtx).add(request)
    }

    /**
     * Marks the message as deleted without removing it: PATCH merges {"del": true} into the stored
     * object, so its other fields stay and getChatObject later reads del as true.
     */
    fun deleteMessageFromPrivateChat(mCtx: Context, key:String, id:String, onMessageDeleted: OnMessageDeleted) {
        val url =
            "https://chat-db.example/" + Tools.getGeneralSharedPref(mCtx).getString("clinicId", "0") + "/Messages/" + id +"/"+ key + ".json"
        val request: StringRequest = object : StringRequest(
            Method.PATCH, url,
            Response.Listener<String?> { response ->
                try {
                    Log.d("Response", response.toString())
                    // Response is a nullable String, so toString gives "null" both for a null body
                    // and for a literal JSON null; onDelete runs for any other reply.
                    if (response.toString() != "null"){
                        onMessageDeleted.onDelete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                error.printStackTrace()
            }) {
            override fun getBody(): ByteArray? {
                val del = JSONObject().put("del",true)
                return del.toString().toByteArray()
            }

            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }
        }
        // This request uses a fixed 50000 ms timeout in place of the shared NetworkManager value.
        request.retryPolicy = DefaultRetryPolicy(
            50000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue(mCtx).add(request)
    }

    /**
     * Asks only for messages whose keys sort after lastMessage; startAfter leaves out lastMessage
     * itself, so passing the newest key already shown returns only new messages.
     */
    fun getLatestMessages(
        mCtx: Context,
        lastMessage:String,
        onLatestMessageReceived: OnLatestMessageReceived
    ) {
        val userId = Tools.getGeneralSharedPref(mCtx).getString("userId", "0")
        val url =
            "https://chat-db.example/" + Tools.getGeneralSharedPref(mCtx).getString("clinicId", "0") + "/Messages/" + userId + ".json?orderBy=\"\$key\"&startAfter=\"${lastMessage}\"";

        NetworkManager.getInstance(mCtx).sendGetWithoutHeaderRequestFirebase(
            url,
            { response ->
                Log.d("response", response.toString())
                if (response != null) try {
                    val root = JSONObject(response)
                    // The REST result keeps no order; push keys sort in the order they were made.
                    val keys = root.keys().asSequence().sorted().iterator()
                    val newKeys = arrayListOf<MessageModel>()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val chatObject = root.getJSONObject(key)
                        // Each entry becomes a MessageModel that carries its key, so keys returned
                        // as "b", "a" give a list in the order "a", "b".
                        newKeys.add(ChatUtils.getChatObject(chatObject, key))
                    }
                    // An empty result invokes no callback, for example when nothing is newer than
                    // lastMessage, and fetch errors are only logged.
                    if (newKeys.size > 0) {
                        onLatestMessageReceived.onMessagesReceived(newKeys)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error ->
                error.printStackTrace()
            }, mCtx)
    }
}
