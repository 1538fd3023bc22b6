/*
 * Decides the next checkout step once the server has checked the user's credits. Only a res of 1
 * together with has_credits true moves toward payment. Every other reply opens the credits dialog
 * instead. On a free plan the free purchase is saved and the gateway is skipped. Otherwise, for a
 * Razorpay tag the returned order id is stored before payment starts, and for the Stripe path the
 * address flag is checked first.
 */
package com.qualanex.ediet.payments

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.profile.shipping.ShippingAddressActivity
import org.json.JSONException
import org.json.JSONObject

class CheckCreditsResponse(private val dialog: AlertDialog, private val activity: CheckoutActivity) :
    NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        Log.d("Response", response)
        dialog.dismiss()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.getInt("res") == 1) {
                if (jsonObject.getBoolean("has_credits")) {
                    // tag "1" is Razorpay, anything else goes through Stripe
                    if (!activity.freeplan) {
                        if (activity.tag == "1") {
                            // A missing order id is stored as an empty string, not null, before
                            // startPayment reads it.
                            activity.orderId = jsonObject.optString("razorpay_order_id", "")
                            activity.startPayment()
                        } else if(jsonObject.optBoolean("validated_address",true)) {
                            activity.sendStripeRequest()
                        } else {
                            Tools.initCustomToast(activity, "Please fill your complete address before continuing to payment!")
                            val intent = Intent(activity, ShippingAddressActivity::class.java)
                            // The extra forStripe set to "1" tells ShippingAddressActivity why it
                            // was opened.
                            intent.putExtra("forStripe", "1")
                            activity.startActivity(intent)
                        }
                    } else
                        activity.saveFreePlan()
                } else
                    activity.getDialogCredits(activity)
            } else
                activity.getDialogCredits(activity)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * A network failure only closes the dialog and shows the generic toast, and no payment step
     * starts.
     */
    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }
}
