/*
 * Reads the server's reply to a Stripe setup request. When res is 1, it stores the client secret
 * and a PaymentSheet customer configuration on CheckoutActivity, then opens the payment sheet with
 * the shipping object. Otherwise it shows the server's msg as a toast.
 */
package com.qualanex.ediet.payments

import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.stripe.android.paymentsheet.PaymentSheet

import org.json.JSONObject

class StripeRequestResponseListener(
    private val dialog: AlertDialog,
    private val activity: CheckoutActivity
) :
    NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        dialog.dismiss()
        Log.d("response", response.toString())
        // There is no JSONException handling here, so a null, malformed or incomplete reply throws
        // out of onResponse after the dialog is dismissed.
        val resObj = JSONObject(response!!)
        val res = resObj.getInt("res")

        if (res == 1) {
            // Both the secret and the customer configuration are stored before
            // showStripeBottomSheet, which is called last.
            activity.clientSecret = resObj.getString("clientSecret")

            activity.customerConfig = PaymentSheet.CustomerConfiguration(
                resObj.getString("customerId"),
                resObj.getString("ephemeralKey")
            )

            val shipping = resObj.getJSONObject("shipping")

            activity.showStripeBottomSheet(shipping)
        } else {
            Tools.initCustomToast(activity, resObj.getString("msg"))
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }
}
