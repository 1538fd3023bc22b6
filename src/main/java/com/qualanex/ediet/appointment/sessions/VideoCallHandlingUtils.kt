/*
 * Routes a session's video call by its vcType code and turns session JSON into AllServicesModel
 * objects. handleVideoCall picks one of three paths: "1" sets Jitsi Meet default options, posts a
 * notification through VideoCallUtils, finishes the calling activity and starts StartCallActivity
 * with the link as the room. "2" opens the link externally once a stored preference flag is set,
 * and otherwise sets the flag and shows an install dialog. "3" just opens the link.
 * parseSessionObject fills vcType and vcLink with defaults ("0" and empty), and "0" makes
 * handleVideoCall do nothing.
 */
package com.qualanex.ediet.appointment.sessions

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.videocall.StartCallActivity
import com.qualanex.ediet.videocall.VideoCallUtils
import java.net.MalformedURLException
import java.net.URL
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.json.JSONException
import org.json.JSONObject

class VideoCallHandlingUtils {
    /**
     * For type "1" the context is cast to AppCompatActivity and finished, so any other Context
     * fails there with ClassCastException; every launch adds FLAG_ACTIVITY_NEW_TASK.
     */
    fun handleVideoCall(id: String, vcType: String, callLink: String, context: Context) {
        when (vcType) {
            "1" -> {
                // JITSI MEET
                var serverURL: URL? = null
                try {
                    serverURL = URL("https://meet.jit.si")
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    throw RuntimeException("Invalid server URL!")
                }
                if (serverURL != null) {
                    val defaultOptions =
                        JitsiMeetConferenceOptions.Builder().setServerURL(serverURL).build()
                    // Sets SDK-wide default options before StartCallActivity is launched below.
                    JitsiMeet.setDefaultConferenceOptions(defaultOptions)
                    // Clears the notification posted under this fixed id; any exception is only
                    // logged, so the call still starts.
                    try {
                        val mNotificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        mNotificationManager.cancel(998240583)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    VideoCallUtils().sendIncomingCallNotification(context, id)
                    (context as AppCompatActivity).finish()
                    // finish() only schedules the caller's teardown, so the same context can still
                    // start the call screen, which receives the link as the "room" extra.
                    val startCallActivity = Intent(context, StartCallActivity::class.java)
                    startCallActivity.putExtra("room", callLink)
                    startCallActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(startCallActivity)
                }
            }

            "2" -> {
                // Zoom
                val generalSharedPref = Tools.getGeneralSharedPref(context!!)
                // The flag reads 0 until the first type "2" call sets it, so that first call shows
                // the install dialog instead of opening the link, and every later call sends the
                // notification and opens the link directly.
                if (generalSharedPref.getInt("zoom_info", 0) == 1) {
                    VideoCallUtils().sendIncomingCallZoomNotification(context, id, callLink)
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(callLink))
                    browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(browserIntent)
                } else {
                    // The flag is written before the dialog is shown, so the dialog does not
                    // appear again on the next call unless the preference is cleared.
                    Tools.getGeneralEditor(context).putInt("zoom_info", 1).apply()
                    DialogUtils.getZoomInstallDialog(context, callLink)
                }
            }

            "3" -> {
                // Hands the raw link to whatever app handles ACTION_VIEW for it, with no
                // notification and no finish step.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(callLink))
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(browserIntent)
            }

            else -> {}
        }
    }

    /**
     * Every key read with getString is required, and a missing one throws JSONException to the
     * caller, while show_room, vcType and vcLink fall back to defaults.
     */
    @Throws(JSONException::class)
    fun parseSessionObject(ob: JSONObject): AllServicesModel {
        val dateAndTime = Tools.getSessionDateAndTime(ob.getString("start"), ob.getString("end"))
        // Expects at least three ";"-separated parts, e.g. "d;s;e" gives date "d", start "s" and
        // end "e"; fewer parts throw IndexOutOfBoundsException instead.
        val date = dateAndTime.split(";")[0]
        val startTime = dateAndTime.split(";")[1]
        val endTime = dateAndTime.split(";")[2]
        val id = ob.getString("id")
        val service = ob.getString("session_id")
        val category = ob.getString("session")
        val packageName = ob.getString("package")
        val status = ob.getString("status")
        val notes = ob.getString("notes")
        val type = ob.getString("type")
        // Joins amount and currency with one space, e.g. "50" and "USD" give "50 USD".
        val price = ob.getString("amount") + " " + ob.getString("currency")
        // Argument order follows the constructor: date, startTime, endTime.
        val allServicesModel = AllServicesModel(
            id, service, category, packageName,
            date, startTime, endTime, status, notes, type, price
        )
        allServicesModel.room = ob.optBoolean("show_room", false)
        // The default "0" matches no branch in handleVideoCall, so a session without vcType starts
        // no call.
        allServicesModel.vcType = ob.optString("vcType", "0")
        allServicesModel.vcLink = ob.optString("vcLink", "")
        return allServicesModel
    }
}
