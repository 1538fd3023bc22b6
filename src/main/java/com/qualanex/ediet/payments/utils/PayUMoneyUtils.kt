/*
 * Sends a hash string to the server's payumoney hash endpoint and passes the returned hash to an
 * OnHashGenerated callback, but only when the reply's res field equals 1.
 */
package com.qualanex.ediet.payments.utils

import android.content.Context
import android.util.Log
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONObject

object PayUMoneyUtils {
    fun getHashFromServer(
        context: Context,
        hashString: String,
        onHashGenerated: OnHashGenerated
    ) {
        val map: MutableMap<String, String> = HashMap()
        map["hash_data"] = hashString
        NetworkManager.getInstance(context)
            .sendPostRequestWithHeader("payments/v1/payumoney_hash/", map, context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        Log.d("response API", response.toString())
                        val jsonObject = JSONObject(response.toString())
                        // Any other res value drops the reply without notice, so the callback
                        // never fires.
                        if (jsonObject.getInt("res") == 1) {
                            onHashGenerated.onDataReceived(jsonObject.getString("data"))
                        }
                    }

                    override fun onError() {
                        // On a network failure a toast is shown and the callback is not called.
                        Tools.initNetworkErrorToast(context)
                    }
                })
    }
}
