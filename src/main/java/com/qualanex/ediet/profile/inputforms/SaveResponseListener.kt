/*
 * Handles the reply to saving the food info form. It closes the progress dialog, logs a form
 * event, and shows the server's msg as a toast. When res == 1, it tells the fragment's listener
 * "saved".
 */
package com.qualanex.ediet.profile.inputforms

import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils

import org.json.JSONException
import org.json.JSONObject

internal class SaveResponseListener(private val ad: AlertDialog, private val fragment: FoodInfoFragment) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String) {
        ad.dismiss()
        try {
            val jObject = JSONObject(response)
            val res = jObject.getInt("res")
            // The event and toast run for any parsed reply that has a res, whether saved or
            // rejected. A reply without msg throws after the event is logged and shows the network
            // error toast instead.
            val mixPanelEventUtils = MixPanelEventUtils()
            mixPanelEventUtils.logFormEvent("Food Info", fragment.requireActivity())
            Tools.initCustomToast(fragment.requireActivity(), jObject.getString("msg"))
            if (res == 1) {
                if (fragment.mListener != null) {
                    fragment.mListener!!.onFoodinfoFragmentInteraction("saved")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Tools.initNetworkErrorToast(fragment.requireActivity())
        }
        // The log is written after handling, so it appears after both success and parse failure.
        Log.d("Response", response)
    }

    override fun onError() {
        ad.dismiss()
        Tools.initNetworkErrorToast(fragment.requireActivity())

    }
}
