/*
 * Loads the terms documents to agree to and sets up the agree checkbox on the activity. When res
 * is 1 and documents exist, agreeFlag is reset to false, the checkbox is shown, and documentList
 * is rebuilt from the returned ids and titles, each unselected. An empty list sets agreeFlag to
 * true and hides the checkbox, so no agreement is asked for. A failed request or any res other
 * than 1 hides the checkbox and leaves agreeFlag unchanged.
 */
package com.qualanex.ediet.appointment.booksession

import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel

import org.json.JSONException
import org.json.JSONObject

class TermsAndConditionsResponse(private val dialog: AlertDialog, private val activity: BookServiceActivity) : NetworkManager.OnAPIResponse {

    override fun onResponse(response: String?) {
        dialog.dismiss()
        try {
            Log.d("response", response.toString())
            val json = JSONObject(response)
            if (json.getInt("res") == 1) {

                val array = json.getJSONArray("data")
                if (array.length() > 0) {
                    with(activity) {
                        agreeFlag = false
                        binding.checkAgree.visibility = View.VISIBLE
                        // A fresh list replaces any earlier one, so a repeated reply does not add
                        // duplicate documents.
                        documentList = ArrayList()
                        for (i in 0 until array.length()) {
                            val obj = array.getJSONObject(i)
                            documentList?.add(
                                    MultipleSelectionModel(obj.getString("id"), obj.getString("title"), false)
                            )
                        }
                    }
                } else {
                    with(activity) {
                        agreeFlag = true
                        binding.checkAgree.visibility = View.GONE
                    }
                }
            } else {
                activity.findViewById<LinearLayout>(R.id.checkAgree).visibility = View.GONE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError() {
        dialog.dismiss()
        activity.findViewById<LinearLayout>(R.id.checkAgree).visibility = View.GONE

    }
}
