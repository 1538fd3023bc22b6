/*
 * Builds the messages for a video call. Two methods post raw JSON notices to the dietitian through
 * the backend notification endpoint, and displayNotification posts the local full-screen
 * incoming-call notification. Both senders read profileName, dietitianId and userId from general
 * shared preferences and differ only in tag ("-5" versus "-25") and in the extra url field.
 * displayNotification routes the full-screen launch either to IncomingCallActivity or to a view
 * intent, under notification id 998240583, which the call activities cancel.
 */
package com.qualanex.ediet.videocall

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.notificationsetup.HeadsUpNotificationActionReceiver
import org.json.JSONObject

class VideoCallUtils {

    /**
     * Sends tag "-5" with the appointment id and this user's id nested under extra. Missing
     * preference values fall back to "-1" or "your client", and the body goes out as one raw JSON
     * string instead of a params map.
     */
    fun sendIncomingCallNotification(context: Context, appointmentId: String) {
        val params = JSONObject()
        val title = "Video Call Initiated"
        val msg = "You have an incoming video call from ${
            Tools.getGeneralSharedPref(context).getString("profileName", "your client")
        }"
        params.put("title", title)
        params.put("body", msg)
        params.put("tag", "-5")
        params.put(
            "userId", Tools.getGeneralSharedPref(context)
                .getString("dietitianId", "-1").toString()
        )

        val extra = JSONObject()
        extra.put("appointment_id", appointmentId)
        extra.put(
            "user_id",
            Tools.getGeneralSharedPref(context).getString("userId", "-1").toString()
        )

        params.put("extra", extra)

        Log.d("params", params.toString())

        NetworkManager.getInstance(context).sendPostRequestRaw(
            "dietitians/v1/send_notification_web/",
            params.toString(),
            context,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    Log.d("Response", response.toString())
                }

                override fun onError() {
                }
            })
    }

    /**
     * Same payload as sendIncomingCallNotification, with tag "-25" and the link added as
     * extra.url. With appointmentId "12" and link L, extra becomes {appointment_id: "12", url: L,
     * user_id: the stored userId}.
     */
    fun sendIncomingCallZoomNotification(context: Context, appointmentId: String, link: String) {
        val params = JSONObject()
        val title = "Video Call Initiated"
        val msg = "You have an incoming video call from ${
            Tools.getGeneralSharedPref(context).getString("profileName", "your client")
        }"
        params.put("title", title)
        params.put("body", msg)
        params.put("tag", "-25")
        params.put(
            "userId", Tools.getGeneralSharedPref(context)
                .getString("dietitianId", "-1").toString()
        )

        val extra = JSONObject()
        extra.put("appointment_id", appointmentId)
        extra.put("url", link)
        extra.put(
            "user_id",
            Tools.getGeneralSharedPref(context).getString("userId", "-1").toString()
        )

        params.put("extra", extra)

        Log.d("params", params.toString())

        NetworkManager.getInstance(context).sendPostRequestRaw(
            "dietitians/v1/send_notification_web/",
            params.toString(),
            context,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    Log.d("Response", response.toString())
                }

                override fun onError() {
                }
            })
    }

    /**
     * When callFlag is "1", data is a room name for the in-app call; any other value treats data
     * as a URI opened with ACTION_VIEW.
     */
    fun displayNotification(context: Context, data: String, callFlag: String) {
        try {
            val receiveCall = Intent(context, HeadsUpNotificationActionReceiver::class.java)
            receiveCall.putExtra("call_action", "RECEIVE_CALL")
            receiveCall.putExtra("room", data)
            receiveCall.action = "RECEIVE_CALL"

            val cancelCall = Intent(context, HeadsUpNotificationActionReceiver::class.java)
            cancelCall.putExtra("call_action", "CANCEL_CALL")
            cancelCall.putExtra("room", data)
            cancelCall.action = "CANCEL_CALL"

            PendingIntent.getBroadcast(
                context, 1200, receiveCall,
                PendingIntent.FLAG_IMMUTABLE
            )

            PendingIntent.getBroadcast(
                context, 1201, cancelCall,
                PendingIntent.FLAG_IMMUTABLE
            )

            var myIntent: Intent? = null

            // For example, callFlag "1" with data "abc" opens IncomingCallActivity with room
            // "abc", while callFlag "0" with the same data becomes an ACTION_VIEW intent for the
            // URI "abc". FLAG_ACTIVITY_NEW_TASK is set because the context passed in need not be
            // an activity.
            if (callFlag == "1") {
                myIntent = Intent(context, IncomingCallActivity::class.java)
                myIntent.putExtra("room", data)
                myIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
                myIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means a newer call replaces the extras of an
            // existing pending intent, so only the latest room or URI is launched.
            val i = PendingIntent.getActivity(
                context, 0, myIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val msg = "You have an incoming video call from ${
                Tools.getGeneralSharedPref(context).getString("dietitianName", "your dietitian")
            }"

            // Ongoing keeps the notification from being swiped away, auto-cancel removes it when
            // tapped, and setTimeoutAfter(30000) withdraws it after 30 seconds; the ringtone is
            // requested on the ring stream.
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, Constants.INCOMING_CALL_ID)
                    .setContentText(msg)
                    .setContentTitle("Incoming Video Call")
                    .setColor(context.resources.getColor(R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ediet_notification)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setTimeoutAfter(30000)
                    .setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                        AudioManager.STREAM_RING
                    )
                    .setFullScreenIntent(i, false)
            val notification: Notification = mBuilder.build()


            val mNotifyMgr =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Reusing this fixed id replaces any earlier call notification instead of adding a
            // second one, and both call activities cancel by the same id.
            mNotifyMgr.notify(998240583, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
