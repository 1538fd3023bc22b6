/*
 * Handles the server's reply to a coupon request on the checkout screen. The progress dialog
 * closes first. A res of 1 locks the coupon field, turns the apply button into a cancel button and
 * recomputes the total from the returned tag and claim. Any other res shows the server's msg in
 * the error view. Every result is written straight into CheckoutActivity fields and views, so
 * those must exist when the reply arrives.
 */
package com.qualanex.ediet.payments

import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONException
import org.json.JSONObject

class ApplyCouponResponse(private val dialog: AlertDialog, private val activity: CheckoutActivity) :
    NetworkManager.OnAPIResponse {

    override fun onResponse(response: String) {
        dialog.dismiss()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.getInt("res") == 1) {
                val properties = JSONObject()
                try {
                    // Trimming drops leading and trailing characters up to and including the space
                    // character, so the logged code matches what the user meant to type.
                    properties.put("code", activity.code!!.text.toString().trim { it <= ' ' })
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                Tools.logEventWithProperties("Offer Applied", properties)

                activity.error!!.visibility = View.GONE
                activity.couponDiscountLayout!!.visibility = View.VISIBLE
                activity.code!!.isEnabled = false
                activity.code!!.alpha = 0.8f
                activity.apply!!.text = "CANCEL"
                val tag = jsonObject.getInt("tag")
                val claim = jsonObject.getString("claim")
                // The claim string is parsed as a float and passed with the integer tag to
                // getFinalAmount, and the result is kept as text.
                activity.finalAmount = "" + activity.getFinalAmount(tag, java.lang.Float.parseFloat(claim))
                if (!activity.is_inclusive)
                    activity.calculateAndAddTax()
                activity.promoId = "" + jsonObject.getInt("promoId")
                // The total label is written only after the optional tax step, so it shows
                // finalAmount as that step leaves it.
                activity.amount_total!!.text = activity.finalAmount + " " + activity.currency
                activity.couponDiscountLayout!!.visibility = View.VISIBLE
                activity.couponDiscount!!.text = activity.couponDiscountAmount + " " + activity.currency
            } else {
                activity.error!!.visibility = View.VISIBLE
                activity.error!!.text = jsonObject.optString("msg")
            }
            Log.d("response", response)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("RESponse", response)
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }
}
