/*
 * Decides from the server's reply whether the checkout shows an agree checkbox for terms. A res of
 * 1 with a non-empty data.id shows the checkbox and passes the id and title to the activity. An
 * empty id, a refusal or a network error hides the box.
 */
package com.qualanex.ediet.payments

import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import org.json.JSONException
import org.json.JSONObject

class TermsAndConditionsResponse(private val dialog: AlertDialog, private val activity: CheckoutActivity) :
    NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        dialog.dismiss()
        try {
            Log.d("response", response.toString())
            // A missing data, id or title key goes to the catch, which leaves checkAgree as it
            // was.
            val jsonObject = JSONObject(response)
            if (jsonObject.getInt("res") == 1) {
                val jsonTerms = jsonObject.getJSONObject("data")
                // An empty id means no terms apply, so the checkbox is hidden and no content is
                // set.
                if(jsonTerms.getString("id").isNullOrEmpty())
                {
                    activity.checkAgree.visibility = GONE
                }
                else
                {
                    activity.checkAgree.visibility = VISIBLE
                    // The id, not a text body, is what gets passed to setContent.
                    activity.setContent(jsonTerms.getString("id"))
                    activity.setTitleText(jsonTerms.getString("title"))
                }

            } else {
                activity.checkAgree.visibility = GONE
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * A network error hides the checkbox, so checkout does not wait on terms it could not load.
     */
    override fun onError() {
        dialog.dismiss()
        activity.checkAgree.visibility = GONE
    }

}
