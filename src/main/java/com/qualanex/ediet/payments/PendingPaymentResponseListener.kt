/*
 * Handles the server's reply to a payment request made from CheckoutActivity. The progress dialog
 * is dismissed first on every path. The JSON value res then picks the success path or a Payment
 * Failed event. On success it logs Payment Success with the activity's name and duration, clears
 * the program_notification flag, refreshes access controls, finishes checkout and starts
 * MainActivity. In both cases the server's msg is shown as a toast.
 */
package com.qualanex.ediet.payments

import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools

import org.json.JSONException
import org.json.JSONObject

class PendingPaymentResponseListener(
    private val dialog: AlertDialog,
    private val activity: CheckoutActivity
) :
    NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        dialog.dismiss()
        // Declared outside the try so that the catch block can see how far parsing got.
        var res: Int? = null
        try {
            // A null or non-JSON response, or a missing "res" or "msg" key, throws JSONException;
            // before a confirmed payment it is reported like a network error.
            val resObj = JSONObject(response)
            res = resObj.getInt("res")
            if (res == 1) {
                val obj = JSONObject()
                try {
                    obj.put("Program Name", activity.name)
                    obj.put("Duration", activity.duration)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Tools.logEventWithProperties("Payment Success", obj)
                // commit writes the flag synchronously, before the screen changes.
                Tools.getGeneralEditor(activity)
                    .putBoolean("program_notification", false).commit()
                Tools.refreshAccessControls(activity)
                // Checkout is finished before MainActivity starts; the toast below still uses this
                // activity as its context.
                activity.finish()
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
            } else {
                val obj = JSONObject()
                try {
                    obj.put("Program Name", activity.name)
                    obj.put("Duration", activity.duration)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Tools.logEventWithProperties("Payment Failed", obj)
            }
            Tools.initCustomToast(activity, resObj.getString("msg"))
            Log.d("response", response.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            // Without res nothing was logged yet; after a refused payment "Payment Failed" is
            // already logged, so only the message is due.
            if (res == null) onError() else if (res != 1) Tools.initNetworkErrorToast(activity)
        }
    }

    /**
     * Also called from onResponse when the reply cannot be parsed, in which case dismiss runs a
     * second time.
     */
    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
        val obj = JSONObject()
        try {
            obj.put("Program Name", activity.name)
            obj.put("Duration", activity.duration)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Tools.logEventWithProperties("Payment Failed", obj)
    }
}
