/*
 * Handles the server reply to a payment request. On res 1 the clientSecret is stored on the
 * activity and the payment sheet is shown; otherwise the server message appears.
 */
package com.qualanex.ediet.appointment.booksession

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools

import org.json.JSONObject

class StripeRequestResponse(private val dialog: AlertDialog, private val activity: BookServiceActivity) : NetworkManager.OnAPIResponse {

    override fun onResponse(response: String?) {
        dialog.dismiss()
        // A null response throws here because it is asserted to be non-null.
        val json = JSONObject(response!!)
        if (json.getInt("res") == 1) {

            // The secret is set before showStripeBottomSheet is called, so it is already in place
            // when the sheet opens.
            activity.clientSecret = json.getString("clientSecret")
            activity.showStripeBottomSheet()

        } else {
            Tools.initCustomToast(activity, json.getString("msg"))
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }

}
