/*
 * Handles the server reply to a booking request for one time slot. The progress dialog is closed
 * first. On res 1 the server message is shown, an analytics event is fired through the activity,
 * and a calendar dialog is offered with the slot's begin and end times.
 */
package com.qualanex.ediet.appointment.booksession

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools

import org.json.JSONObject

class BookAppointmentResponse(private val dialog: AlertDialog, private val activity: BookServiceActivity, private val slot: String) : NetworkManager.OnAPIResponse {
    override fun onResponse(response: String?) {
        dialog.dismiss()
        val json = JSONObject(response)
        if (json.getInt("res") == 1) {
            Tools.initCustomToast(activity, json.getString("msg"))
            activity.mixpanel_event()
            // Both times combine the date field's text, converted to server format, with the slot
            // passed to the constructor.
            activity.showCalendarDialog(
                    Tools.getBeginTimeInMilli(Tools.getServerDateFormat(Tools.getText(activity.binding.date)), slot),
                    Tools.getEndTimeInMilli(Tools.getServerDateFormat(Tools.getText(activity.binding.date)), slot, activity))
        } else {
            Tools.initCustomToast(activity, json.getString("msg"))
        }
    }

    override fun onError() {
        dialog.dismiss()
        Tools.initNetworkErrorToast(activity)
    }
}
