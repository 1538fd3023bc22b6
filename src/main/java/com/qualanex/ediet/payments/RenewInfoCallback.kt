/*
 * Handles the renew-info reply for one payment. When res is 1 it reads the plan in data and starts
 * CheckoutActivity with renewal extras, including is_renew "1" and the paymentId the request was
 * made for. Price and currency are sent as separate extras here, rather than split from one
 * combined string. Any other res shows the network error toast instead of the server msg, and JSON
 * errors are only logged.
 */
package com.qualanex.ediet.payments

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONException
import org.json.JSONObject

class RenewInfoCallback(
    private val dialog: AlertDialog,
    private val fragment: PaymentHistoryFragment,
    private val paymentId: String
) :
    NetworkManager.OnAPIResponse {
    /**
     * The dialog is dismissed before parsing, so it closes even when the reply turns out to be
     * invalid JSON.
     */
    override fun onResponse(response: String) {
        dialog.dismiss()
        try {
            val x = JSONObject(response)
            Log.d("data", response)
            val res = x.getInt("res")
            // getString throws when msg is absent, so such a reply starts no checkout even when
            // res is 1.
            val msg = x.getString("msg")
            if (res == 1) {
                val y = x.getJSONObject("data")
                val gstInfo = JSONObject()
                val gsttax = y.optString("tax", "0")
                val gstinclusive = y.optBoolean("inclusive", true)
                // The same tax object as in ExtensionFetchCallback: a blank tax becomes "0", and
                // inclusive defaults to true.
                gstInfo.put("tax", if (gsttax.trim().isEmpty()) "0" else gsttax)
                gstInfo.put("inclusive", gstinclusive)
                val intent = Intent(
                    fragment.activity,
                    CheckoutActivity::class.java
                )
                intent.putExtra(
                    "paymentId",
                    paymentId
                )
                intent.putExtra("name", y.getString("name"))
                intent.putExtra("duration", y.getString("plan"))
                intent.putExtra("days", y.getString("duration"))
                intent.putExtra("amount", "" + y.getString("price"))
                intent.putExtra("currency", y.getString("currency"))
                intent.putExtra(
                    "discount",
                    y.getString("discount")
                )
                intent.putExtra("is_renew", "1")
                intent.putExtra(
                    "has_discount",
                    y.getBoolean("has_discount")
                )
                intent.putExtra("gst_info", gstInfo.toString())
                // programId comes from data.id as an int turned into a string. A missing id
                // throws, and no checkout starts.
                intent.putExtra("programId", "" + y.getInt("id"))
                intent.putExtra(
                    "has_offer",
                    y.optBoolean("has_offer", false)
                )
                intent.putExtra(
                    "best_price",
                    y.optBoolean("best_price", false)
                )
                intent.putExtra(
                    "offer_discount",
                    y.optString("offer_discount", "0")
                )
                // ref_id and discountId are sent in every case, as "-1" when absent.
                intent.putExtra(
                    "ref_id",
                    "" + y.optInt("ref_id", -1)
                )
                intent.putExtra(
                    "discountId",
                    "" + y.optInt("discountId", -1)
                )
                fragment.startActivity(intent)
            } else Tools.initNetworkErrorToast(fragment.activity)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(fragment.activity)
    }

}
