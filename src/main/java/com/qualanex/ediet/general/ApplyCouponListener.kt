/*
 * Handles the server's reply to a coupon sent from SignInActivity. The progress dialog closes
 * first. When "res" is 1, it closes the coupon dialog, shows a confirmation toast and passes the
 * chosen country to the sign-up info flow before finishing the activity. Otherwise, if a coupon
 * dialog was given, it shows the activity's error view and clears the code field.
 */
package com.qualanex.ediet.general

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.flavorUtils.EdietCustoms
import org.json.JSONException
import org.json.JSONObject

class ApplyCouponListener(private val ad: AlertDialog, private val dialog: Dialog?, private val activity: SignInActivity) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        // The progress dialog is dismissed before parsing, so it closes on every reply, including
        // one that is not valid JSON.
        ad.dismiss()
        Log.d("Response" , response)
        try{
            val `object` = JSONObject(response)
            if(`object`.getInt("res") == 1){
                dialog?.dismiss()
                Tools.initCustomToast(activity as Context, "Code Applied!")
                val intent = Intent()
                intent.putExtra("country_code", activity.country_code.toString())
                intent.putExtra("country", activity.country)
                EdietCustoms().handleSignUpInfoIntent(intent, activity as Context)
                activity.finish()
            }
            else{
                if(dialog!=null){
                    // error and editCode are read with !!, so both must already be set on the
                    // activity whenever a non-null dialog was passed in.
                    activity.error!!.visibility=View.VISIBLE;
                    activity.editCode!!.setText("")
                }
            }
        }
        catch (e: JSONException){
            e.printStackTrace()
        }
        Log.d("myTag","I am here")
    }

    override fun onError() {
        ad.dismiss()
        Tools.initNetworkErrorToast(activity as Context)
        Log.d("Error" , activity.error.toString()+"")
        Log.d("myTag","I am here")
    }
}
