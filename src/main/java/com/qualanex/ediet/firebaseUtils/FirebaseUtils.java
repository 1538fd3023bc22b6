/*
 * Stores and reads per-day tracker values under one node per user, keyed by the date text from
 * Tools. The user node is fixed at construction from the stored userId. Writes go straight to a
 * child of a day node, and the water increment runs as a transaction. Every read goes through
 * readOnce, which hands one snapshot to a callback and drops cancellations, so a caller's listener
 * gets no call when a read is cancelled. Weekly graphs read the whole user node once and pick
 * seven dated children from it. Sleep minutes come from the stored bed and wake times, not from
 * the saved total.
 */
package com.qualanex.ediet.firebaseUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.qualanex.ediet.Utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's daily water (glasses), sleep (bed and wake "H:mm" and total), steps and calories on
 * the Realtime Database at Trackers/<userId>/<date>, the date as Tools formats it. Every value is
 * stored as a string.
 */
public class FirebaseUtils {

    /**
     * Carries one string result: a glass count for the water read, or "1" and "0" for the sleep
     * write.
     */
    public interface OnDataRecieved {
        void onDataReady(String data);
    }

    public interface OnSleepDataReady {
        void onDataReady(SleepTimeModel model);
    }

    /**
     * getDiaryData passes, in order, steps, calories, the stored water glass count and the derived
     * sleep minutes, whatever the parameter names say.
     */
    public interface OnDiaryDataReady {
        void onDataReceived(String step, String calories, String ml, String minutes);
    }

    public interface OnGraphDataReady {
        void onDataReady(ArrayList<GraphModel> data);
    }

    /**
     * Lets each public read be written as a lambda over the snapshot that readOnce delivers.
     */
    private interface OnSnapshot {
        void onSnapshot(DataSnapshot snapshot);
    }

    /**
     * Points at Trackers/<userId> and never changes, so a new instance is needed after the stored
     * userId changes.
     */
    private final DatabaseReference userReference;

    public FirebaseUtils(Context context) {
        // The userId is read once here, and with none stored all data goes under the "0" node.
        userReference = FirebaseDatabase.getInstance().getReference().child("Trackers")
                .child(Tools.getGeneralSharedPref(context).getString("userId", "0"));
    }

    /**
     * Reached only in the healthtotal flavor, which has nothing stored here.
     */
    public void getHealthTotalNumbers() {
    }

    /**
     * Reports today's glass count, or "" when today has no entry yet.
     */
    public void getWaterToday(OnDataRecieved listener) {
        // String.valueOf gives text whether the node holds a string or a number.
        readOnce(today().child("water"), snapshot ->
                listener.onDataReady(snapshot.exists() ? String.valueOf(snapshot.getValue()) : ""));
    }

    public void setWater(String glasses) {
        // Overwrites the count outright, so a caller that keeps its own count, as
        // WaterGraphFragment does, must pass the full new value.
        today().child("water").setValue(glasses);
    }

    public void addWater() {
        // A transaction rather than a read followed by a set, so increments from two devices both
        // count. The handler may run more than once, and the first run can see a null value before
        // the server value arrives.
        today().child("water").runTransaction(new Transaction.Handler() {
            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                Object value = currentData.getValue();
                String data = value == null ? "" : String.valueOf(value);
                // A null or empty value counts as 0, so the day's first increment writes "1"; a
                // stored "3" becomes "4".
                currentData.setValue(String.valueOf((data.isEmpty() ? 0 : Integer.parseInt(data)) + 1));
                return Transaction.success(currentData);
            }

            // The outcome is ignored, and the caller gets no notice whether the increment
            // committed.
            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
            }
        });
    }

    /**
     * Reports today's sleep, or null when none was saved today.
     */
    public void getSleepToday(OnSleepDataReady listener) {
        readOnce(today(), snapshot -> {
            // Both bed and wake times must exist, and the model takes them in the order wake, bed,
            // total.
            if (snapshot.hasChild("sleep") && snapshot.hasChild("wake")) {
                listener.onDataReady(new SleepTimeModel(text(snapshot, "wake"), text(snapshot, "sleep"), text(snapshot, "total")));
            } else {
                listener.onDataReady(null);
            }
        });
    }

    /**
     * Saves the sleep under today's date and reports "1" once written, "0" on failure.
     */
    public void setSleep(SleepTimeModel model, OnDataRecieved listener) {
        Map<String, Object> values = new HashMap<>();
        values.put("sleep", model.getSleep());
        values.put("wake", model.getWake());
        values.put("total", model.getTotal());
        // updateChildren writes only these three keys, so the day's water, steps and calories stay
        // as they are.
        today().updateChildren(values, (error, ref) -> listener.onDataReady(error == null ? "1" : "0"));
    }

    public void syncStepsData(String steps) {
        syncStepsData(Tools.getFormattedDateToday(), steps);
    }

    /**
     * The dated form lets a caller write any day's value, not just today's.
     */
    public void syncStepsData(String date, String steps) {
        userReference.child(date).child("steps").setValue(steps);
    }

    public void syncCaloriesData(String calories) {
        syncCaloriesData(Tools.getFormattedDateToday(), calories);
    }

    public void syncCaloriesData(String date, String calories) {
        userReference.child(date).child("calories").setValue(calories);
    }

    /**
     * Reports the day's steps, calories, glasses of water and minutes of sleep; "-" for each one
     * the day lacks.
     */
    public void getDiaryData(String date, OnDiaryDataReady listener) {
        // A single read of the day node supplies all four values.
        readOnce(userReference.child(date), snapshot -> {
            String minutes = sleepMinutes(snapshot);
            listener.onDataReceived(orDash(snapshot, "steps"), orDash(snapshot, "calories"),
                    orDash(snapshot, "water"), minutes == null ? "-" : minutes);
        });
    }

    public void getStepsGraph(OnGraphDataReady listener) {
        getWeek("steps", listener);
    }

    public void getCaloriesGraph(OnGraphDataReady listener) {
        getWeek("calories", listener);
    }

    /**
     * Values are minutes of sleep.
     */
    public void getSleepGraph(OnGraphDataReady listener) {
        getWeek("sleep", listener);
    }

    /**
     * Reports seven entries, from six days ago to today, "0" for a day without a value.
     */
    private void getWeek(String key, OnGraphDataReady listener) {
        // Reads the entire user node, every stored day, then takes seven children from it.
        readOnce(userReference, snapshot -> {
            ArrayList<GraphModel> week = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            // Starts six days back so the seventh pass lands on today; with today the 10th, the
            // entries run from the 4th to the 10th.
            day.add(Calendar.DAY_OF_YEAR, -6);
            for (int i = 0; i < 7; i++) {
                String date = Tools.getFormattedDate(day.getTimeInMillis());
                DataSnapshot daySnapshot = snapshot.child(date);
                // Sleep has no stored per-day number and is computed from bed and wake times,
                // while other keys are read as stored text.
                String value = key.equals("sleep") ? sleepMinutes(daySnapshot)
                        : daySnapshot.hasChild(key) ? text(daySnapshot, key) : null;
                // The millisecond time kept in each entry lets GraphModel sort the week back into
                // calendar order.
                week.add(new GraphModel(date, value == null ? "0" : value, day.getTimeInMillis()));
                day.add(Calendar.DAY_OF_YEAR, 1);
            }
            listener.onDataReady(week);
        });
    }

    private DatabaseReference today() {
        return userReference.child(Tools.getFormattedDateToday());
    }

    private static void readOnce(DatabaseReference reference, OnSnapshot onSnapshot) {
        // A one-shot read, where the listener is removed after the first value.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onSnapshot.onSnapshot(snapshot);
            }

            // A cancelled read, for example one denied by database rules, calls nothing, so the
            // caller's listener never fires.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    private static String text(DataSnapshot snapshot, String key) {
        return String.valueOf(snapshot.child(key).getValue());
    }

    private static String orDash(DataSnapshot snapshot, String key) {
        // Gives "-" for a missing key, so a diary field shows a dash.
        return snapshot.hasChild(key) ? text(snapshot, key) : "-";
    }

    /**
     * Minutes from bed to wake time; a wake time not after the bed time is on the next day, as in
     * SleepTrackerUtils.
     */
    private static String sleepMinutes(DataSnapshot snapshot) {
        if (!snapshot.hasChild("sleep") || !snapshot.hasChild("wake")) {
            return null;
        }
        // Bed 23:30 is minute 1410 and wake 7:15 is minute 435, giving -975; adding 1440 yields
        // 465 minutes. Equal times count as 24 hours.
        int minutes = minuteOfDay(text(snapshot, "wake")) - minuteOfDay(text(snapshot, "sleep"));
        if (minutes <= 0) {
            minutes += 24 * 60;
        }
        return String.valueOf(minutes);
    }

    private static int minuteOfDay(String time) {
        String[] parts = time.split(":");
        // The hour may have one or two digits because it is parsed as a number; "7:05" gives 425.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
