/*
 * Handles the reply to the extensible-plans request that PaymentHistoryFragment.fetchData sends.
 * The progress dialog is dismissed first. Each entry of data then becomes a DurationModel that
 * carries its price joined with the currency, its reference and discount ids, and a small tax
 * object. When res is 1 and at least one entry arrives, the list goes to fragment.showBottomSheet;
 * otherwise a toast shows the server msg or a no-extensions notice. A network failure only
 * dismisses the dialog and shows the network error toast.
 */
package com.qualanex.ediet.payments

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.programs.DurationModel
import org.json.JSONException
import org.json.JSONObject

/**
 * program_id is the id the fetch was made with. It is handed back unchanged to showBottomSheet as
 * that method's paymentId argument.
 */
internal class ExtensionFetchCallback(
    private val dialog: AlertDialog,
    private val fragment: PaymentHistoryFragment,
    private val program_id: String
) :
    NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        dialog.dismiss()
        Log.d("Response", response)
        try {
            val x = JSONObject(response)
            val res = x.getInt("res")
            if (res == 1) {
                val jsonArray = x.getJSONArray("data")
                var pid = ""
                val model: ArrayList<DurationModel> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val y = jsonArray.getJSONObject(i)
                    // The price is stored as "price currency", for example "999 INR".
                    // showBottomSheet later splits it at the space back into amount and currency.
                    val m = DurationModel(
                        y.getString("plan"),
                        y.getString("duration"),
                        y.getString("price") + " " + y.getString("currency"),
                        y.getString("discount"),
                        y.getString("offer_discount"),
                        y.getBoolean("has_discount"),
                        y.getBoolean("has_offer"),
                        y.getBoolean("best_price"),
                        y.getString("name")
                    )
                    // A missing res_id or discountId falls back to the string "-1".
                    // showBottomSheet leaves those extras out of the checkout intent when it sees
                    // "-1".
                    m.ref_id = y.optInt("res_id", -1).toString() + ""
                    m.setDiscountId(y.optInt("discountId", -1).toString() + "")
                    val gstInfo = JSONObject()
                    val gstTax = y.optString("tax", "0")
                    val gstInclusive = y.optBoolean("inclusive", true)
                    // Checkout receives this object as a string under gst_info. A missing or blank
                    // tax gives "0", and a missing inclusive flag gives true.
                    gstInfo.put("tax", if (gstTax.trim().isEmpty()) "0" else gstTax)
                    gstInfo.put("inclusive", gstInclusive)
                    m.setGst_info(gstInfo)
                    model.add(m)
                    // pid is reassigned on each pass, so after the loop it holds the id of the
                    // last entry. A missing id throws, and the catch then drops the whole reply
                    // with no sheet and no toast.
                    pid = y.getInt("id").toString() + ""
                }
                if (model.size > 0) fragment.showBottomSheet(model, pid, program_id) else Tools.initCustomToast(
                    fragment.activity,
                    "No Extensions Available!"
                )
            } else Tools.initCustomToast(fragment.activity, x.getString("msg"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(fragment.activity)
    }
}
