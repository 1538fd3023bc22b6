/*
 * Background service that, on each start, pushes a client's chat overview to every dietitian and
 * then sends a notification carrying the message text. It reads the "dietitians" and "overview"
 * JSON strings and the "data" text from the start intent, and takes the client id from shared
 * preferences. The push loop runs synchronously inside onStartCommand. The service then briefly
 * moves to the foreground and stops itself.
 */
package com.qualanex.ediet.zocochat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

class UpdateOverviewService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This must run before startForeground below, because on Android O and above a foreground
        // notification needs an existing channel.
        createChannel()
        val builder = NotificationCompat.Builder(this, "ChatService")
            .setContentText("Sending Message...")
            .setContentTitle("Chat")
            .setColor(resources.getColor(R.color.colorPrimary))
            .setSmallIcon(R.drawable.ediet_notification)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true)

        Log.e("Service running", Calendar.getInstance().time.toString())

        // Both objects are keyed by dietitian id. overview needs an entry for each key whose
        // dietitians value is a String.
        val dietitians = JSONObject(intent?.getStringExtra("dietitians"))
        val overview = JSONObject(intent?.getStringExtra("overview"))
        val message = intent?.getStringExtra("data")
        // Falls back to "0" when no user id is stored, so the push path becomes "<key>/0".
        val clientId = Tools.getGeneralSharedPref(this).getString("userId", "0")

        val keys = dietitians.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            try {
                // Only entries whose value is a String get a push. Entries with other value types
                // are skipped silently.
                if (dietitians[key] is String) {
                    // A missing overview entry for this key throws JSONException. It is caught
                    // below, so one bad entry does not stop the remaining dietitians.
                    ChatRESTUtils.pushClientOverview(this, "$key/$clientId", overview.getJSONObject(key))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // When the intent has no "data" extra, toString on the null value sends the text "null".
        sendNotification(message.toString())

        // startId doubles as the notification id. On Android O and above, stopForeground then
        // removes the notification right away.
        startForeground(startId, builder.build())
        stopSelf()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }

        return START_STICKY
    }

    private fun sendNotification(data: String) {
        // The sender name is the stored profileName, or "Client" when none is saved.
        NetworkManager.getInstance(this).sendNotification(
            this,
            Tools.getGeneralSharedPref(this).getString("profileName", "Client"),
            data,
            "1",
            null
        )
    }

    // Notification channels exist only on Android O and above
    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "ChatService",
                "Chat Message Service",
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationChannel.description = "Service to handle your chat messages"

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Importance is lowered after construction but before registration, so the channel is
            // created with IMPORTANCE_NONE and its notifications are not shown.
            notificationChannel.importance = NotificationManager.IMPORTANCE_NONE
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
