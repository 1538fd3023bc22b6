/*
 * Loads the payment gateway settings into CheckoutActivity before payment. On a res of 1 it stores
 * the gateway tag and the key from data. For tag "2" it also sets up the Stripe SDK with that key
 * and passes on the account key. Any other res shows the server's msg as a toast.
 */
package com.qualanex.ediet.payments

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.stripe.android.PaymentConfiguration
import org.json.JSONObject

class PaymentGatewayDetailsResponse(
    private val dialog: AlertDialog,
    private val activity: CheckoutActivity
) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        dialog.dismiss()
        val jsonObject = JSONObject(response!!)
        Log.d("response", response)
        if (jsonObject.getInt("res") == 1) {
            val data = jsonObject.getJSONObject("data")
            activity.tag = data.getString("tag")
            // This field gets the key for every tag, so for tag "2" it holds the Stripe key
            // despite its name.
            activity.RAZOR_PAY_API_KEY = data.getString("key")

            if (activity.tag == "2") {
                // The Stripe SDK must be set up with a publishable key before any Stripe payment
                // call, and this happens here when Stripe is chosen.
                PaymentConfiguration.init(
                    activity.applicationContext,
                    activity.RAZOR_PAY_API_KEY
                )
                // optString gives an empty string when accountKey is absent.
                val accountKey = data.optString("accountKey")
                activity.setAccountKey(accountKey)
            }
        } else
            Tools.initCustomToast(activity, jsonObject.getString("msg"))
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }
}
