/*
 * Handles the server reply that supplies a payment key and a tag for the booking activity. On res
 * 1 the tag and key are stored on the activity, and then the tag chooses the route. A tag of "2"
 * sets up Stripe with the key, then either sends a payment request or sends the user to fill in a
 * shipping address. Any other tag starts the other payment flow, or calls getDialogCredits when
 * there is no key.
 */
package com.qualanex.ediet.appointment.booksession

import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.profile.shipping.ShippingAddressActivity
import com.stripe.android.PaymentConfiguration

import org.json.JSONException
import org.json.JSONObject

class RazorPayKeyResponse(private val dialog: AlertDialog, private val activity: BookServiceActivity) :
        NetworkManager.OnAPIResponse {

    override fun onResponse(response: String) {
        dialog.dismiss()
        try {
            Log.d("Response", response)
            val json = JSONObject(response)
            val res = json.getInt("res")
            // Any res other than 1 shows the server's message once the dialog is closed.
            if (res == 1) {

                val data = json.getJSONObject("data")
                activity.tag = data.getString("tag")
                activity.RAZOR_PAY_API_KEY = data.getString("key")
                // Tags are compared as strings, so only the exact text "2" takes this branch.
                if (activity.tag == "2") {

                    // The key must be registered with PaymentConfiguration before
                    // sendStripeRequest starts the payment.
                    PaymentConfiguration.init(activity.applicationContext, activity.RAZOR_PAY_API_KEY)
                    activity.accountKey =data.optString("accountKey")
                    // A missing validated_address field counts as true, so only an explicit false
                    // stops the payment and opens the address screen.
                    if(data.optBoolean("validated_address",true)){
                        activity.sendStripeRequest()
                    }else{
                        Tools.initCustomToast(activity, "Please fill your complete address before continuing to payment!")

                        val intent = Intent(activity, ShippingAddressActivity::class.java)

                        intent.putExtra("forStripe", "1")
                        activity.startActivity(intent)
                    }
                } else {
                    // An empty or absent key leads to getDialogCredits instead of starting a
                    // payment.
                    if (activity.RAZOR_PAY_API_KEY.isNullOrEmpty()) {
                        activity.getDialogCredits(activity)
                    } else {
                        activity.startPayment()
                    }
                }
            } else {
                Tools.initCustomToast(activity, json.getString("msg"))
            }

        } catch (e: JSONException) {
            // Malformed JSON or a missing field is logged and an error toast is shown.
            e.printStackTrace()
            Tools.initNetworkErrorToast(activity)
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }

}
