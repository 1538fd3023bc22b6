/*
 * Runs a started service that fetches activities between the "start" and "end" times given as
 * intent extras. It groups them by formatted start date into a JSON object of arrays and sends
 * that object to the server through StravaUtils. Control passes from onStartCommand to the
 * fetchUserActivities callback, then to saveData and the saveStravaDataToServer callback. Every
 * path that ends the work removes the foreground notification and calls stopSelf with the same
 * startId. createChannel runs first, so the "StravaService" channel exists before the notification
 * is posted.
 */
package com.qualanex.ediet.googlefit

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

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

class SyncStravaData : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On API 26 and above, the notification built below needs the "StravaService" channel, so
        // the channel is registered before startForeground.
        createChannel()
        val builder = NotificationCompat.Builder(this, "StravaService")
            .setContentText("Syncing data...")
            .setContentTitle("Strava Activities")
            .setColor(resources.getColor(R.color.colorPrimary))
            .setSmallIcon(R.drawable.ediet_notification)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setTimeoutAfter(300000)
            .setOngoing(true)
        Log.e("Service running", Calendar.getInstance().getTime().toString())
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // startId doubles as the notification id, and stopSelf later uses the same value.
            startForeground(startId, builder.build())
        }
        // START_STICKY restarts can bring a null intent, so with nothing to fetch the service
        // stops at once.
        if (intent != null) {
            // If an extra is missing, its value falls back to 0.
            StravaUtils.fetchUserActivities(
                this,
                intent.getLongExtra("start", 0),
                intent.getLongExtra("end", 0),
                object : OnActivitiesReceived {
                    override fun onReceive(data: JSONArray) {
                        if (data.length() > 0) {
                            // The result has the shape {date: [activity, activity, ...]}, so two
                            // activities that format to the same date share one array.
                            val dataToBesaved = JSONObject()
                            for (x in 0 until data.length()) {
                                val activityObject = data.getJSONObject(x)
                                val date = StravaUtils.formatDate(
                                    activityObject.getString("start_date_local")
                                )
                                // The array is created the first time a date appears, so
                                // getJSONArray below always finds it.
                                if (!dataToBesaved.has(date)) {
                                    dataToBesaved.put(date, JSONArray())
                                }
                                val activityToBeSaved = JSONObject()
                                // Required fields are read with getString, which throws if a key
                                // is absent, while the optional statistics use optString or
                                // optBoolean with defaults.
                                activityToBeSaved.put("id", activityObject.getString("id"))
                                activityToBeSaved.put("name", activityObject.getString("name"))
                                activityToBeSaved.put(
                                    "start_time",
                                    StravaUtils.formatTime(
                                        activityObject.getString("start_date_local")
                                    )
                                )
                                activityToBeSaved.put("activity_type", activityObject.getString("type"))
                                activityToBeSaved.put("distance", activityObject.getString("distance"))
                                activityToBeSaved.put("time", activityObject.getString("moving_time"))
                                // Without a "map" object the id becomes "0". A map object with no
                                // id gives optString's default of an empty string.
                                if (activityObject.has("map")) {
                                    activityToBeSaved.put(
                                        "map_id",
                                        activityObject.getJSONObject("map").optString("id")
                                    )
                                } else {
                                    activityToBeSaved.put(
                                        "map_id",
                                        "0"
                                    )
                                }
                                // Speeds and heart rates missing from an activity are stored as
                                // the string "0", and has_heartrate defaults to false.
                                activityToBeSaved.put(
                                    "avg_speed",
                                    activityObject.optString("average_speed", "0")
                                )
                                activityToBeSaved.put(
                                    "max_speed",
                                    activityObject.optString("max_speed", "0")
                                )
                                activityToBeSaved.put(
                                    "has_heartrate",
                                    activityObject.optBoolean("has_heartrate", false)
                                )
                                activityToBeSaved.put(
                                    "avg_heartrate",
                                    activityObject.optString("average_heartrate", "0")
                                )
                                activityToBeSaved.put(
                                    "max_heartrate",
                                    activityObject.optString("max_heartrate", "0")
                                )

                                dataToBesaved.getJSONArray(date).put(activityToBeSaved)
                            }
                            Log.e("dataToBesaved Strava", dataToBesaved.toString())
                            // saveData now owns stopping the service, which happens only once the
                            // server call answers.
                            saveData(dataToBesaved, startId)
                        } else {
                            // An empty result leaves nothing to upload, so the service ends
                            // without calling saveData.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) stopForeground(
                                Service.STOP_FOREGROUND_REMOVE
                            )
                            stopSelf(startId)
                        }
                    }

                    // A failed fetch ends the service the same way as an empty result, and nothing
                    // is sent.
                    override fun onError() {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) stopForeground(
                            Service.STOP_FOREGROUND_REMOVE
                        )
                        stopSelf(startId)
                    }

                },
                true
            )
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) stopForeground(
                Service.STOP_FOREGROUND_REMOVE
            )
            stopSelf(startId)
        }
        // If the process is killed, the system may recreate the service and call this again with a
        // null intent, which the branch above handles.
        return START_STICKY
    }

    private fun saveData(dataToBeSaved: JSONObject, startId: Int) {
        StravaUtils.saveStravaDataToServer(dataToBeSaved, this, object : OnDataSaved {
            // The response code is not checked, so the service stops after any reply.
            override fun onResponse(res: Int) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) stopForeground(
                    Service.STOP_FOREGROUND_REMOVE
                )
                stopSelf(startId)
            }
        })
    }

    fun createChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = "Strava Activity Sync"
            val descriptionText = "Syncing your activities in strava to the application"
            // This importance is overwritten before registration.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("StravaService", name, importance)
            mChannel.description = descriptionText
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is registered with IMPORTANCE_NONE, not the HIGH value set above.
            mChannel.importance = NotificationManager.IMPORTANCE_NONE
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Binding is not supported, and the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
