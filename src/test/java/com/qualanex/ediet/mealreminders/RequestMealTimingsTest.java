/*
 * Checks that meal timings set on the server become local rows, alarms and a reminder
 * notification. The boot receiver is the refresh trigger. Each run syncs MealTimingsDb and the
 * scheduled alarms with the server's meal_timings records. The test adds two meals, then drops one
 * and moves the other, then renames it in capitals and moves it again. After each change it checks
 * the row count, the stored 24-hour time and the alarm count. Between these steps it turns meal
 * reminders on in settings, fires the Breakfast alarm's saved intent into MealReminderReceiver,
 * and reads the notification that results.
 */
package com.qualanex.ediet.mealreminders;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.SampleBootReciever;
import com.qualanex.ediet.general.SettingsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestMealTimingsTest {

    @Test
    public void mealTimingsBecomeAlarmsAndAReminderNotifies() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User me = AppStart.user;
        MealTimingsDb db = new MealTimingsDb(main);
        db.init();
        // The local table starts empty, so any rows later on come from the refresh.
        assertEquals(0, db.get().size());
        // The dietitian sets two meal times; the alarms are set at the next boot.
        me.records("meal_timings").add(new JSONObject().put("mealname", "Breakfast").put("mealtime", "08:30 AM"));
        me.records("meal_timings").add(new JSONObject().put("mealname", "Dinner").put("mealtime", "08:00 PM"));
        // Robolectric does not deliver the boot broadcast, so the receiver is called directly to
        // trigger a refresh.
        new SampleBootReciever().onReceive(main, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        AppStart.idle(() -> db.get().size() == 2);
        // One alarm for each of the two meals.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        // Dinner is dropped and Breakfast moved: at the next refresh Dinner's row and alarm go, Breakfast's take the new time.
        me.records("meal_timings").remove(1);
        me.records("meal_timings").get(0).put("mealtime", "08:50 AM");
        new SampleBootReciever().onReceive(main, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The server's "08:50 AM" is stored locally as 24-hour "08:50".
        AppStart.idle(() -> db.get().size() == 1 && db.get().get(0).getMealTime().equals("08:50"));
        assertEquals("Breakfast", db.get().get(0).getMealName());
        // The dropped meal's alarm is cancelled, not left beside Breakfast's.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppStart.next(main)).setup().get();
        ((CompoundButton) settings.findViewById(R.id.mealSwitch)).setChecked(true);
        settings.findViewById(R.id.save).performClick();

        ShadowAlarmManager.ScheduledAlarm breakfast = null;
        // Finds the alarm whose saved intent carries mealName "Breakfast". If none matches,
        // breakfast stays null and the next line throws.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if ("Breakfast".equals(i.getStringExtra("mealName"))) breakfast = a;
        }
        Intent fired = shadowOf(breakfast.operation).getSavedIntent();
        // The alarm's saved intent is delivered by hand, standing in for the alarm going off.
        new MealReminderReceiver().onReceive(main, fired);
        List<Notification> shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        AppStart.idle(() -> !shown.isEmpty() || !shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Breakfast Time", shadowOf(n).getContentTitle().toString());
        // The notification text shows the time in 12-hour form with AM/PM.
        assertEquals("Hey, it's 08:50 AM, time for your Breakfast", shadowOf(n).getContentText().toString());

        // Written in capitals and moved to 09:00, Breakfast keeps its row and its alarm.
        me.records("meal_timings").get(0).put("mealname", "BREAKFAST").put("mealtime", "09:00 AM");
        new SampleBootReciever().onReceive(main, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppStart.idle(() -> db.get().size() == 1 && db.get().get(0).getMealTime().equals("09:00"));
        // Still one alarm, so the name match is case-insensitive and the change moves the existing
        // alarm instead of adding one.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }
}
