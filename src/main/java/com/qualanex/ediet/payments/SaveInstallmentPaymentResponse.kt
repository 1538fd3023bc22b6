/*
 * Handles the server's reply to saving an installment payment. It works like the regular payment
 * handler, but logs installment-specific event names. Success logs an event, clears
 * program_notification, sends a branch entry and a notification built from the profile name,
 * program name and amount, refreshes access controls and switches to MainActivity. A refusal logs
 * the failure. Both paths toast msg.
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

class SaveInstallmentPaymentResponse(
    private val dialog: AlertDialog,
    private val activity: CheckoutActivity
) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        dialog.dismiss()
        // res stays null until the reply parses and holds a res key, and the catch uses it to tell
        // which stage failed.
        var res: Int? = null
        try {
            val jsonObject = JSONObject(response!!)
            res = jsonObject.getInt("res")
            // For example, a reply of res 0 without msg logs the failure event here, throws at
            // msg, and then only gets the network toast in the catch.
            if (res == 1) {
                val properties = JSONObject()
                try {
                    properties.put("Program Name", activity.name)
                    properties.put("Duration", activity.duration)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                Tools.logEventWithProperties("Installment Payment Success", properties)
                Tools.getGeneralEditor(activity).putBoolean("program_notification", false).commit()
                // For a profile named A buying program P at amount 500, the message reads "A
                // purchased P for 500".
                NetworkManager.getInstance(activity).createBranch(activity, "New Installment Payment Received", Tools.getGeneralSharedPref(activity).getString("profileName", "Client") +
                        " purchased "+ activity.name +" for "+ activity.amount, "-2")
                NetworkManager.getInstance(activity).sendNotification(activity, "New Installment Payment Received", Tools.getGeneralSharedPref(activity).getString("profileName", "Client") +
                        " purchased "+ activity.name +" for "+ activity.amount, "-2", null)

                Tools.refreshAccessControls(activity)
                activity.finish()
                // finish() runs before MainActivity starts, so checkout is removed from the back
                // stack.
                activity.startActivity(Intent(activity, MainActivity::class.java))
            } else {
                val properties = JSONObject()
                try {
                    properties.put("Program Name", activity.name)
                    properties.put("Duration", activity.duration)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                Tools.logEventWithProperties("Installment Payment Failed", properties)
            }
            Tools.initCustomToast(activity, jsonObject.getString("msg"))
            // The full reply is logged only after every key has been read successfully.
            Log.d("response", response)
        } catch (e: JSONException) {
            // When res is 1 and msg is missing, neither branch below runs, so success leaves no
            // toast.
            e.printStackTrace()
            // Without res nothing was logged yet; after a refused payment "Payment Failed" is
            // already logged, so only the message is due.
            if (res == null) onError() else if (res != 1) Tools.initNetworkErrorToast(activity)
        }

    }

    /**
     * This also runs from the catch above when the reply cannot be parsed at all, so the dialog is
     * dismissed a second time there.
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

        Tools.logEventWithProperties("Installment Payment Failed", properties)
    }
}
