/*
 * Posts a drink-water notification each time the alarm fires, but only after two checks. The
 * reminder switch in the general preferences must be on. The current minute must fall within the
 * "from" and "to" times, which are stored as "H:mm" strings. A tap on the notification opens
 * FitnessStatsActivity with flag "water". Its action sends a broadcast to WaterActionReceiver. The
 * notification and both pending intents use the number 110011.
 */
package com.qualanex.ediet.waterintake;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Constants;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.fitstats.FitnessStatsActivity;

import java.util.Calendar;

/**
 * Fired by DashboardNew's repeating water alarm. While water reminders are on and the time is
 * inside the stored from/to window, shows the water reminder; its "Add a Glass" action goes to
 * WaterActionReceiver, which cancels notification 110011.
 */
public class WaterReminderReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = Tools.getGeneralSharedPref(context);
        if (!prefs.getBoolean(Constants.Water_Reminder_Status, false))
            return;
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Both bounds are inclusive. With the defaults, 10:00 is 600 and 22:00 is 1320, so at
        // 22:00 the reminder posts and at 22:01 (1321) it does not.
        if (minutes < minutes(prefs.getString("from", "10:00")) || minutes > minutes(prefs.getString("to", "22:00")))
            return;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel with the same id on each alarm
        // leaves the existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(Constants.WATER_CHANNEL, Constants.WATER_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));

        Intent open = new Intent(context, FitnessStatsActivity.class).putExtra("flag", "water");
        Intent add = new Intent(context, WaterActionReceiver.class).putExtra("add", "1");
        // The activity and broadcast pending intents share request code 110011 without replacing
        // each other, because PendingIntent matching takes the kind of target into account.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, Constants.WATER_CHANNEL)
                .setSmallIcon(R.drawable.ediet_notification)
                .setContentTitle("Time to drink water")
                .setContentText("Stay hydrated, have a glass of water now.")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 110011, open, PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, "Add a Glass", PendingIntent.getBroadcast(context, 110011, add, PendingIntent.FLAG_IMMUTABLE));
        // Reusing the id replaces a reminder that is still shown instead of adding a second one.
        manager.notify(110011, notification.build());
    }

    // "H:mm" -> minutes since midnight
    private static int minutes(String time) {
        // For example, "9:30" gives 9*60+30 = 570. A value without a colon throws
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException; either one
        // ends onReceive.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
