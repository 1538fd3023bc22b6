/*
 * Processes the login API reply for SignInActivity. When "res" is 1, it stores the returned user
 * id in the general preferences and records the email flag and the submitted email on the
 * activity. It then passes the status, otp, email flag and multiple-account status to the
 * activity's email dialog. Any other "res" shows the server's "msg" as a toast, and any exception
 * while parsing shows the network error toast.
 */
package com.qualanex.ediet.general

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import org.json.JSONObject

class CallLoginApiListener(private val ad: AlertDialog, private val activity: SignInActivity, private val email: String) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        ad.dismiss()
        try {
            // A response that is not valid JSON throws here and ends in the catch below, which
            // shows the network error toast.
            val `object` = JSONObject(response)
            Log.d("response", "res=" + `object`.optInt("res"))
            if (`object`.getInt("res") == 1) {

                // apply() updates the stored "userId" in memory at once and writes it to disk in
                // the background; the id is kept as a string.
                Tools.getGeneralEditor(activity as Context).putString("userId", "${`object`.getInt("id")}").apply()
                val i = `object`.getInt("status")
                activity.emailStatus = `object`.getBoolean("email")
                activity.emailAddress = email
                if("NO".equals("NO",true))
                    // multiple_account_status falls back to 0 when absent, while "id", "status",
                    // "email" and "otp" are required and a missing one throws into the catch.
                    activity.showDialogEmail(i, `object`.getString("otp"), activity.emailStatus,`object`.optInt("multiple_account_status",0))
                else {
                    val intent = Intent(activity as Context, VerifyOtpActivity::class.java)
                    intent.putExtra("phone", activity.binding.phone.getSafeText())
                    intent.putExtra("pin", activity.binding.pin.text.toString())
                    intent.putExtra("otp", `object`.getString("otp"))
                    intent.putExtra("country", activity.binding.country.getSafeText())
                    intent.putExtra("status", i)
                    intent.putExtra("flag", 2)
                    intent.putExtra("emailStatus", activity.emailStatus)
                    intent.putExtra("country_code", activity.country_code)
                    if (activity.intent.hasExtra("user_ref"))
                        intent.putExtra("user_ref", activity.intent.getStringExtra("user_ref"))
                    intent.putExtra("header", activity.header)
                    intent.putExtra("email", email)
                    intent.putExtra("multiple_account_status", `object`.optInt("multiple_account_status",0))
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else {
                Tools.initCustomToast(activity as Context, `object`.optString("msg", "Some error occurred!"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Tools.initNetworkErrorToast(activity as Context)
        }
    }

    /**
     * A network failure only closes the progress dialog; no message is shown, unlike the
     * parse-failure path.
     */
    override fun onError() {
        ad.dismiss()
    }
}
