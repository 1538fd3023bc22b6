/*
 * Broadcast receiver that posts the diet-program notification when three conditions hold:
 * Tools.shouldShowProgram accepts the start_date extra, program_notification is enabled, and
 * last_program_notification differs from Tools.getFormattedDateToday. Storing that date after
 * posting stops repeat alarms on the same date.
 */
package com.qualanex.ediet.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualanex.ediet.R;

public class ProgramAlarmManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String start_date = intent.getStringExtra("start_date");
        boolean show = Tools.shouldShowProgram(start_date);
        if (show && Tools.getGeneralSharedPref(context).getBoolean("program_notification",false) && !Tools.getGeneralSharedPref(context).getString("last_program_notification", "").equalsIgnoreCase(Tools.getFormattedDateToday())) {
            PictureNotificationManager.getInstance(context).displayNotification("Become a healthier you", "Start a diet plan today",16, R.drawable.notification_program, intent.getStringExtra("programId"));
            // commit writes synchronously, so the date is stored before the receiver returns.
            Tools.getGeneralEditor(context).putString("last_program_notification", Tools.getFormattedDateToday()).commit();
        }
    }
}
