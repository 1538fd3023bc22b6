/*
 * Handles the reply to PaymentHistoryFragment.freezeRequest. After the dialog is dismissed, res 1
 * shows a confirmation, refreshes access controls and calls requestFetch so the history reloads
 * with the frozen state. Any other res shows the server msg. Unparsable JSON is only logged, and a
 * network failure shows the network error toast.
 */
package com.qualanex.ediet.payments

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONException
import org.json.JSONObject

class FreezeRequestCallback(private val dialog: AlertDialog,private val fragment: PaymentHistoryFragment) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        dialog.dismiss()
        Log.d("Response", response)
        try {
                val x = JSONObject(response)
                val res = x.getInt("res")
                if(res == 1){
                    Tools.initCustomToast(fragment.activity,"Package Freezed!")
                    Tools.refreshAccessControls(fragment.activity);
                    fragment.requestFetch()
                }
                else Tools.initCustomToast(fragment.activity,x.getString("msg"))
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(fragment.activity)
    }
}
