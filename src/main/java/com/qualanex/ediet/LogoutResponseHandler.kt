/*
 * Finishes sign-out once the logout request returns, clearing local session state and opening
 * SignInActivity. Both callbacks dismiss the dialog, clear the general preferences, reset the
 * Amplitude user, cancel all notifications and clear Razorpay Checkout data. So the device ends up
 * signed out even when the request itself fails.
 */
package com.qualanex.ediet

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.amplitude.api.Amplitude
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.general.SignInActivity
import com.qualanex.ediet.mealreminders.RequestMealTimings
import com.razorpay.Checkout
import org.json.JSONException
import org.json.JSONObject

class LogoutResponseHandler(private val dialog: AlertDialog, private val activity: MainActivity) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        Log.d("ResponseSlots",response)
        dialog.dismiss()
        try {
            // Parsed only to check that the body is JSON. If it is not, the exception skips every
            // cleanup step below and the activity stays open.
            val mainJsonResponse=JSONObject(response)
            // Runs before the preferences are cleared. The error path does not make this call.
            RequestMealTimings().deleteAtLogout(activity)
            val e= Tools.getGeneralEditor(activity)
            e.clear()
            e.commit()
            Amplitude.getInstance().setUserId(null)
            Amplitude.getInstance().clearUserProperties()
            val mNotificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            mNotificationManager.cancelAll()
            Checkout.clearUserData(activity.applicationContext)
            activity.startActivity(Intent(activity,SignInActivity::class.java))
            activity.finish()
        }catch (e:JSONException){
            e.printStackTrace()
        }
    }

    override fun onError() {
        dialog.dismiss()
        val e= Tools.getGeneralEditor(activity)
        e.clear()
        e.commit()
        Amplitude.getInstance().setUserId(null)
        Amplitude.getInstance().clearUserProperties()
        val mNotificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancelAll()
        Checkout.clearUserData(activity.applicationContext)
        activity.finish()
        activity.startActivity(Intent(activity,SignInActivity::class.java))
    }
}
