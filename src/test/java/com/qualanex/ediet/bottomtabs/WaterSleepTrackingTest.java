package com.qualanex.ediet.bottomtabs;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.LocalTree;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.fitstats.FitnessStatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home's water sheet sets the reminder whose "Add a Glass" counts a glass, and leads to the water goal; the sleep sheet logs a night that the week's chart shows. */
@RunWith(RobolectricTestRunner.class)
public class WaterSleepTrackingTest {

    @Test
    public void reminderAddsGlassGoalSavedSleepCharted() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = AppStart.user;
        String today = "Trackers/" + user.id + "/" + Tools.getFormattedDateToday();
        // The user's reminder hours span the whole day, so the reminder is due whenever this runs.
        Tools.getGeneralEditor(main).putString("from", "00:00").putString("to", "23:59").commit();
        click(main.findViewById(R.id.home));

        click(main.findViewById(R.id.layWaterVal));
        Dialog water = ShadowDialog.getLatestDialog();
        water.findViewById(R.id.less).performClick();
        assertEquals("Number can't be less than zero!", ShadowToast.getTextOfLatestToast());
        water.findViewById(R.id.water_layout).performClick();
        FitnessStatsActivity stats = Robolectric.buildActivity(FitnessStatsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.idle(() -> true);
        // A goal of 10 glasses (the picker's tenth row).
        stats.findViewById(R.id.setGoal).performClick();
        ((com.shawnlin.numberpicker.NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(9);
        done();
        AppStart.idle(() -> "10".equals(user.goals.get("water_goal")) && "10 Glasses Per Day".equals(text(stats.findViewById(R.id.goalText))));
        assertEquals("10 Glasses Per Day", text(stats.findViewById(R.id.goalText)));
        water.findViewById(R.id.done).performClick();

        // Opening the sheet set the reminder; it fires, and its "Add a Glass" counts one.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        alarm.operation.send();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        AppStart.idle(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time to drink water", shadowOf(reminder).getContentTitle().toString());
        reminder.actions[0].actionIntent.send();
        AppStart.idle(() -> "1".equals(LocalTree.get(today + "/water")));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // A night from 11:30 PM to 7:15 AM.
        click(main.findViewById(R.id.laySleepTrack));
        Dialog sleep = ShadowDialog.getLatestDialog();
        // Nothing tracked yet: the sheet opens at the usual night.
        assertEquals("10:00 PM", text(sleep.findViewById(R.id.tvBedTime)));
        assertEquals("08:00 AM", text(sleep.findViewById(R.id.tvWakeTime)));
        sleep.findViewById(R.id.llBedTime).performClick();
        pickTime(11, 30, 1);
        sleep.findViewById(R.id.llWakeUp).performClick();
        pickTime(7, 15, 0);
        assertEquals("Sleep Hours - 7 H 45 M", text(sleep.findViewById(R.id.sleepHours)));
        sleep.findViewById(R.id.done).performClick();
        AppStart.idle(() -> "Save Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7 H 45 M", text(main.findViewById(R.id.sleepVal)));
        assertEquals("23:30", LocalTree.get(today + "/sleep"));
        assertEquals("07:15", LocalTree.get(today + "/wake"));

        // The sheet's link opens the week's chart: today's bar is the night's 465 minutes.
        click(main.findViewById(R.id.laySleepTrack));
        ShadowDialog.getLatestDialog().findViewById(R.id.water_layout).performClick();
        FitnessStatsActivity sleepStats = Robolectric.buildActivity(FitnessStatsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.idle(() -> true);
        TabLayout tabs = sleepStats.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        BarChart chart = sleepStats.findViewById(R.id.chart);
        AppStart.idle(() -> chart.getData() != null);
        assertEquals(465f, ((BarDataSet) chart.getData().getDataSets().get(0)).getValues().get(6).getY(), 0.01);

        // Home again reads the day's glasses and the new goal.
        click(main.findViewById(R.id.more));
        click(main.findViewById(R.id.home));
        AppStart.idle(() -> "Goal 10 Glasses".equals(text(main.findViewById(R.id.waterGoal))));
        assertEquals("1 Glasses", text(main.findViewById(R.id.water)));

        // Two quick "Add a Glass" taps count two glasses.
        reminder.actions[0].actionIntent.send();
        reminder.actions[0].actionIntent.send();
        AppStart.idle(() -> "3".equals(LocalTree.get(today + "/water")));
    }

    // The screen ignores a second tap within a second.
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        AppStart.idle(() -> true);
    }

    private static void done() {
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        AppStart.idle(() -> true);
    }

    // ampm: 0 AM, 1 PM.
    private static void pickTime(int hour, int minute, int ampm) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.hour)).setValue(hour);
        ((NumberPicker) d.findViewById(R.id.min)).setValue(minute);
        ((NumberPicker) d.findViewById(R.id.ampm)).setValue(ampm);
        done();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
