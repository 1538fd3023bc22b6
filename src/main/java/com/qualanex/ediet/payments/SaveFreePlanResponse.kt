/*
 * Handles the server's reply to saving a free plan. Success logs an analytics event marked Free,
 * clears the program_notification flag, sends a branch entry and a notification with the "-2"
 * value, refreshes access controls and returns to MainActivity. A refusal logs "Payment Failed".
 * Both paths then toast the server's msg. A network error toasts and logs the failure as well.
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

class SaveFreePlanResponse(private val dialog: AlertDialog, private val activity: CheckoutActivity) :
    NetworkManager.OnAPIResponse {

    override fun onResponse(response: String?) {
        dialog.dismiss()
        Log.d("Response", response.toString())
        try {
            // A null response throws NullPointerException here, and the catch below does not
            // handle it.
            val jsonObject = JSONObject(response!!)
            if (jsonObject.getInt("res") == 1) {
                val properties = JSONObject()
                try {
                    properties.put("Program Name", activity.name)
                    properties.put("Duration", activity.duration)
                    // "true" is stored as a string, not a boolean, so the event shows Free the
                    // same way as the other text properties.
                    properties.put("Free", "true")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                Tools.logEventWithProperties("Payment Success", properties)
                // commit() writes the flag synchronously before the screen changes below.
                Tools.getGeneralEditor(activity).putBoolean("program_notification", false).commit()
                // The message reads as the stored profile name, or "Client" when none is saved,
                // followed by " purchased ", the program name and " for free".
                NetworkManager.getInstance(activity).createBranch(activity, "New Payment Received", Tools.getGeneralSharedPref(activity).getString("profileName", "Client") +
                        " purchased "+ activity.name +" for free", "-2")
                NetworkManager.getInstance(activity).sendNotification(activity, "New Payment Received", Tools.getGeneralSharedPref(activity).getString("profileName", "Client") +
                        " purchased "+ activity.name +" for free", "-2", null)

                Tools.refreshAccessControls(activity)
                // finish() comes before startActivity, so the checkout screen leaves the back
                // stack while MainActivity opens.
                activity.finish()
                activity.startActivity(Intent(activity, MainActivity::class.java))
            } else {
                val properties = JSONObject()
                try {
                    properties.put("Program Name", activity.name)
                    properties.put("Duration", activity.duration)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                Tools.logEventWithProperties("Payment Failed", properties)
            }
            // This runs for both res values, and a missing msg throws into the catch after the
            // events above have already been logged.
            Tools.initCustomToast(activity, jsonObject.getString("msg"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A network error is counted as a failed purchase as well as shown as a toast.
     */
    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
        val properties = JSONObject()
        try {
            properties.put("Program Name", activity.name)
            properties.put("Duration", activity.duration)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Tools.logEventWithProperties("Payment Failed", properties)
    }
}
