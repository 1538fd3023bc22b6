// Registers the meal reminder alarms again after a reboot, since the system drops alarms on boot.
package com.qualanex.ediet.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualanex.ediet.BuildConfig;
import com.qualanex.ediet.mealreminders.RequestMealTimings;

public class SampleBootReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // MainActivity sets meal reminders for every flavor but "ngo".
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && !BuildConfig.FLAVOR.equalsIgnoreCase("ngo")) {
            new RequestMealTimings().refreshMealReminders(context, true);
        }
    }
}
