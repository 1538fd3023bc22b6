/*
 * Runs as a foreground service that keeps eight meal reminder times and posts a notification when
 * the clock reaches one of them. Each start creates the notification channels, goes to the
 * foreground, requests the diet recall from the server and saves its meal times into the
 * "Meal_Reminders" preferences. A Timer then checks the current minute against those preferences
 * about once a minute, falling back to built-in defaults for any time not yet saved. The timer
 * field is shared by onStartCommand and onDestroy, so a restart or stop cancels the previous
 * timer.
 */
package com.qualanex.ediet.reminders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.MyNotificationManager
import com.qualanex.ediet.Utils.Tools

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

class MealReminderService : Service() {

    /**
     * Holds the running timer so that a later start or onDestroy can cancel it and only one
     * reminder loop stays active.
     */
    private var timer: Timer? = null

    /**
     * Cancelling here stops all further ticks, so no reminders are posted after the service is
     * gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Returning null means clients cannot bind; the service is used only through start requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // The foreground notification below is posted on CHANNEL_ID, so on Android O and later
        // that channel has to exist before startForeground is called.
        createNotificationChannel()
        val pendingIntent: PendingIntent =
            Intent(this, MainActivity::class.java).let { notificationIntent ->
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            }

        val notificationBuilder = NotificationCompat.Builder(this, MealReminderService.CHANNEL_ID)
            .setContentText("Working in the background")
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setContentTitle(getString(R.string.app_name))
            .setColor(resources.getColor(R.color.colorPrimary))
            .setSmallIcon(R.drawable.ediet_notification)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setFullScreenIntent(pendingIntent, true)

        // Uses a fixed notification id, so repeated starts replace the same ongoing notification
        // rather than adding new ones.
        startForeground(998750011, notificationBuilder.build())

        // The timer reads the preferences on every tick, so times this callback commits apply from
        // the next tick after the write.
        NetworkManager.getInstance(applicationContext).sendGetRequest("dietitians/v1/diet_recall/", applicationContext, object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                try {
                    val responseJSON = JSONObject(response!!)
                    // Any res value other than 1 leaves the stored times, or the defaults, in
                    // place.
                    if(responseJSON.getInt("res") == 1){
                        // Store the meal times from the diet recall as reminder times
                        val recallData = responseJSON.getJSONObject("recall_data")
                        val editor = this@MealReminderService.getSharedPreferences("Meal_Reminders", MODE_PRIVATE).edit()
                        // Keys reminder1 to reminder8 follow the meal order from early morning to
                        // post dinner. The timer compares them with "HH:mm" text, so a reminder
                        // fires only when the stored string has exactly that form.
                        editor.putString("reminder1", Tools.getUnformattedTime(recallData.getJSONObject("earlymorning").getString("time")))
                        editor.putString("reminder2", Tools.getUnformattedTime(recallData.getJSONObject("breakfast").getString("time")))
                        editor.putString("reminder3", Tools.getUnformattedTime(recallData.getJSONObject("midmorningmeal").getString("time")))
                        editor.putString("reminder4", Tools.getUnformattedTime(recallData.getJSONObject("lunch").getString("time")))
                        editor.putString("reminder5", Tools.getUnformattedTime(recallData.getJSONObject("evening").getString("time")))
                        editor.putString("reminder6", Tools.getUnformattedTime(recallData.getJSONObject("lateevening").getString("time")))
                        editor.putString("reminder7", Tools.getUnformattedTime(recallData.getJSONObject("dinner").getString("time")))
                        editor.putString("reminder8", Tools.getUnformattedTime(recallData.getJSONObject("postdinner").getString("time")))
                        // If any of the eight meal objects is missing, getJSONObject throws before
                        // this line, so none of the new times are saved.
                        editor.commit()
                    }
                }catch (e: JSONException){
                    // A malformed response is only logged, and the earlier times stay in effect.
                    e.printStackTrace()
                }
            }

            // A failed request changes nothing, and reminders keep using the saved or default
            // times.
            override fun onError() {
            }
        })

        // Cancels a timer left from an earlier start before replacing it, so two loops never post
        // the same reminder twice.
        this.timer?.cancel()
        val timer = Timer()
        this.timer = timer
        val preferences = getSharedPreferences("Meal_Reminders", MODE_PRIVATE)

        timer.schedule(object: TimerTask() {
            override fun run() {
                // Formats the device's local time to the minute; for example, at 13:30 with
                // nothing saved, reminder4's default "13:30" matches and the lunch notification is
                // posted.
                val currentTime = SimpleDateFormat("HH:mm").format(Date())

                // Because this is an else-if chain, two reminders set to the same minute post only
                // the one checked first.
                if(currentTime == preferences.getString("reminder1", "08:00")){
                    //Displays early morning time
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Early Morning Meal Time", "Hey it's time to start your day with early morning meal", "3", "reminderChannel")
                }else if(currentTime == preferences.getString("reminder2", "10:00")){
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Breakfast Meal Time", "Fuel up your day with a healthy breakfast", "3", "reminderChannel")
                }else if(currentTime == preferences.getString("reminder3", "12:00")){
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Mid Morning Meal Time", "Feeling hungry? Time for Mid morning munching", "3", "reminderChannel")
                }else if(currentTime == preferences.getString("reminder4", "13:30")){
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Lunch Meal Time", "Hey it's time to take a break from work and have lunch", "3", "reminderChannel")
                }else if(currentTime == preferences.getString("reminder5", "16:00")){
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Evening Meal Time", "Evening meal can help you regain the lost energy", "3", "reminderChannel")
                }else if(currentTime == preferences.getString("reminder6", "18:00")){
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Late Evening Meal Time", "Hey, it's late evening meal time", "3", "reminderChannel")
                }else if(currentTime == preferences.getString("reminder7", "20:30")){
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Dinner Time", "End your day with a healthy dinner", "3", "reminderChannel")
                }else if(currentTime == preferences.getString("reminder8", "22:00")){
                    // Each reminder goes to the "reminderChannel" channel created in
                    // createNotificationChannel, not to CHANNEL_ID.
                    MyNotificationManager.getInstance(applicationContext).displayNotification("Post Dinner Meal Time", "Time to have post dinner meal before going to bed", "3", "reminderChannel")
                }
            }

        }, 1, 60000)


        // START_STICKY asks the system to restart the service after it is killed, which runs this
        // whole setup again with a null intent.
        return START_STICKY
    }

    companion object {
        /**
         * Channel for the low-priority ongoing notification that keeps the service in the
         * foreground.
         */
        const val CHANNEL_ID = "reminder_channel"
    }
    private fun createNotificationChannel(){
        // Notification channels exist only from Android O onward; on older versions this method
        // does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val name = "Meal Reminders Channel"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(MealReminderService.CHANNEL_ID, name, importance)
            val notificationManager =  getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)

            // High importance so meal reminders stand out. Creating a channel whose id already
            // exists does not change its importance, so repeated starts leave it as it is.
            val notificationChannel = NotificationChannel("reminderChannel", "Reminder Notifications", NotificationManager.IMPORTANCE_HIGH)
            val notificationManager2 = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager2.createNotificationChannel(notificationChannel)
        }
    }
}
