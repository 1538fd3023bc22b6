/*
 * Handles the reply to a feedback request from MainActivity. The progress dialog is dismissed
 * first in both paths, then the server's "msg" field is shown as a toast, or a network-error toast
 * appears on failure; a reply that is not valid JSON is only logged.
 */
package com.qualanex.ediet

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONException
import org.json.JSONObject

class FeedBackResponseHandler(private val dialog: AlertDialog,private val activity: MainActivity) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        dialog.dismiss()
        Log.d("ResponseSlots",response)
        try {
            val mainJsonResponse= JSONObject(response)
            Tools.initCustomToast(activity,mainJsonResponse.getString("msg"))
        }catch (e:JSONException){
            e.printStackTrace()
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }
}
