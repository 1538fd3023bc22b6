package com.qualanex.ediet.mealreminders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.MyNotificationManager
import com.qualanex.ediet.Utils.Tools

/**
 * Fired by the daily alarm RequestMealTimings sets for each meal; shows the meal reminder (tag "3",
 * the diet plan) unless meal reminders are switched off.
 */
class MealReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!Tools.getGeneralSharedPref(context).getBoolean(Constants.Meal_Reminder_Status, false)) return
        // The channel must exist before posting on API 26+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(Constants.REMINDER_CHANNEL_ID, Constants.REMINDER_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }
        val mealName = intent.getStringExtra("mealName") ?: "Meal"
        val mealTime = Tools.getformattedTime(intent.getStringExtra("mealTime") ?: "")
        MyNotificationManager.getInstance(context.applicationContext)
            .displayNotification("$mealName Time", "Hey, it's $mealTime, time for your $mealName", "3", Constants.REMINDER_CHANNEL_ID)
    }
}
