/*
 * Handles the reply to the OTP request for a phone sign-in. When "res" is 1, it saves the user id
 * and passes the phone, code, status, otp and multiple-account status to the activity's
 * showDialog. Any other result, and any malformed JSON, shows the same generic retry toast. A
 * network failure only closes the progress dialog.
 */
package com.qualanex.ediet.general

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONException
import org.json.JSONObject

class CallRequestOtpApiListener(private val ad: AlertDialog, private val activity: SignInActivity, private val phone: String, private val code: String, private val header: String) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        ad.dismiss()
        try {
            val `object` = JSONObject(response)

            if (`object`.getInt("res") == 1) {
                // commit() writes "userId" to disk before the dialog is shown; if "id" is missing,
                // getInt throws into the catch and nothing is saved.
                Tools.getGeneralEditor(activity as Context).putString("userId", "${`object`.getInt("id")}").commit()
                if ("NO".equals("NO",true))
                    // "status" and "otp" must be present or the JSONException path runs, while
                    // multiple_account_status falls back to 0.
                    activity.showDialog(phone, code, `object`.getInt("status"), `object`.getString("otp"),`object`.optInt("multiple_account_status",0))
                else {
                    val intent = Intent(activity as Context, VerifyOtpActivity::class.java)
                    intent.putExtra("phone", activity.binding.phone.getSafeText())
                    intent.putExtra("pin", activity.binding.pin.text.toString())
                    intent.putExtra("otp", `object`.getString("otp"))
                    intent.putExtra("country", activity.binding.country.getSafeText())
                    intent.putExtra("status", (`object`.getInt("status")))
                    intent.putExtra("flag", 1)
                    intent.putExtra("emailStatus", activity.emailStatus)
                    intent.putExtra("country_code", activity.country_code)
                    intent.putExtra("multiple_account_status", `object`.optInt("multiple_account_status",0))


                    if (activity.intent.hasExtra("user_ref"))
                        intent.putExtra("user_ref", activity.intent.getStringExtra("user_ref"))

                    intent.putExtra("header", header)
                    activity.startActivity(intent)
                    activity.finish()
                }

            } else {
                Tools.initCustomToast(activity as Context, "Some error occurred! Try again later.")
            }


        } catch (e: JSONException) {
            e.printStackTrace()
            Tools.initCustomToast(activity as Context, "Some error occurred! Try again later.")
        }
    }

    /**
     * Unlike onResponse, this path shows no toast.
     */
    override fun onError() {
        ad.dismiss()
    }
}
