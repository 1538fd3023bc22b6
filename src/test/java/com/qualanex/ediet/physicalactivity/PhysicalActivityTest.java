/*
 * Drives one signed-in user's workout through the app against the local server's store. A plan is
 * seeded whose ACTIVITY entry holds a JSON week of exercises, and the test opens it from the diet
 * button, switches day tabs and saves one exercise as done into the day's diary record. It then
 * opens that diary from the Me tab, adds a catalogue exercise through the select screen's result
 * and saves again. Last, the plan's workout saves a third exercise, and the test checks that an
 * extra field on an existing entry survives. Waits go through AppStart.idle, and laidOut forces
 * layout so rows exist to read.
 */
package com.qualanex.ediet.physicalactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.diary.DailyDiaryActivity;
import com.qualanex.ediet.diary.SelectExerciseActivity;
import com.qualanex.ediet.diet.PlanViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The plan's workout shows the week, one of today's exercises is marked done and saved, then another is added from the catalogue in the diary. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalActivityTest {
    /**
     * The test indexes both this array and the tab id array with Tools.getDayNumberToday(), so
     * both must follow its 0 to 6 numbering.
     */
    private static final String[] DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    @Test
    public void weekShownOneMarkedDoneAnotherAdded() throws Exception {
        MainActivity main = AppStart.signedIn();
        // The user id is read back from the general shared preferences, so the seeded records
        // below land on the same store user that the signed-in app uses.
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        // Tomorrow wraps with % 7: if today's index is 6 (SUN), other is (6+1)%7 = 0 (MON).
        String today = DAYS[Tools.getDayNumberToday()], other = DAYS[(Tools.getDayNumberToday() + 1) % 7];
        JSONObject week = new JSONObject();
        // Every day gets an empty array first, so the serialised week has all seven keys, even for
        // days without exercises.
        for (String d : DAYS) week.put(d, new JSONArray());
        // Order matters here: the assertions below expect row 0 to be Brisk Walking and row 1 to
        // be Squats.
        week.getJSONArray(today).put(exercise("1", "Brisk Walking", "30", "Minutes")).put(exercise("5", "Squats", "15", "Reps"));
        week.getJSONArray(other).put(exercise("3", "Cycling", "20", "Minutes"));
        // The plan runs from two days ago to four days ahead, so today falls inside it. The week
        // goes in as a JSON string in value, and the TEXT entry makes the plan show two items.
        user.records("plans").add(new JSONObject().put("id", "12").put("name", "Balance week").put("description", "").put("notes", "")
                .put("start_date", Tools.getFormattedDateAddDates(-2)).put("end_date", Tools.getFormattedDateAddDates(4))
                .put("data", new JSONArray().put(new JSONObject().put("label", "Workout").put("type", "ACTIVITY").put("seq", 1).put("value", week.toString()))
                        .put(new JSONObject().put("label", "Notes").put("type", "TEXT").put("seq", 2).put("value", "Drink water"))));

        // Advances the main looper's fake clock by two seconds so that work the signed-in screen
        // posted runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.diet_fab).performClick();
        // getNextStartedActivity consumes the intent, so each started intent can be read only
        // once.
        PlanViewActivity plan = Robolectric.buildActivity(PlanViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView items = plan.findViewById(R.id.planItemRe);
        AppStart.idle(() -> items.getChildCount() == 2);
        // Row 0 is the Workout entry (seq 1), and its card must start PhysicalActivity, which is
        // checked by class name next.
        items.getChildAt(0).findViewById(R.id.card).performClick();
        Intent started = shadowOf(plan).getNextStartedActivity();
        assertEquals(PhysicalActivity.class.getName(), started.getComponent().getClassName());

        PhysicalActivity workout = Robolectric.buildActivity(PhysicalActivity.class, started).setup().get();
        RecyclerView list = workout.findViewById(R.id.re);
        // idle re-runs laidOut until layout yields two rows, because RecyclerView creates children
        // only during layout.
        AppStart.idle(() -> laidOut(list) == 2);
        assertEquals("Brisk Walking", title(list, 0));
        assertEquals("Squats", title(list, 1));
        int[] tabs = {R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat, R.id.sun};
        // Tomorrow's tab shows its single exercise. Today's tab then restores two rows before any
        // row is touched.
        workout.findViewById(tabs[(Tools.getDayNumberToday() + 1) % 7]).performClick();
        AppStart.idle(() -> laidOut(list) == 1);
        assertEquals("Cycling", title(list, 0));
        workout.findViewById(tabs[Tools.getDayNumberToday()]).performClick();
        AppStart.idle(() -> laidOut(list) == 2);

        // Marks row 1 (Squats) as done. Save then writes the diary record, and only that exercise
        // is expected in its workout array.
        list.getChildAt(1).findViewById(R.id.add).performClick();
        workout.findViewById(R.id.save).performClick();
        // Polls the store directly until exactly one diary record exists.
        AppStart.idle(() -> user.records("diary").size() == 1);
        JSONArray done = user.records("diary").get(0).getJSONArray("workout");
        assertEquals(1, done.length());
        assertEquals("Squats", done.getJSONObject(0).getString("name"));

        // The day's diary, from the Me tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.more).performClick();
        // diary_layout may not exist until the Me tab is shown, so the test waits for it before
        // clicking.
        AppStart.idle(() -> main.findViewById(R.id.diary_layout) != null);
        main.findViewById(R.id.diary_layout).performClick();
        Intent toDiary = shadowOf(main).getNextStartedActivity();
        assertEquals(DailyDiaryActivity.class.getName(), toDiary.getComponent().getClassName());
        DailyDiaryActivity diary = Robolectric.buildActivity(DailyDiaryActivity.class, toDiary).setup().get();
        RecyclerView logged = diary.findViewById(R.id.workout_re);
        AppStart.idle(() -> laidOut(logged) == 1);
        assertEquals("Squats", title(logged, 0));

        diary.findViewById(R.id.addExercise).performClick();
        Intent pick = shadowOf(diary).getNextStartedActivity();
        SelectExerciseActivity select = Robolectric.buildActivity(SelectExerciseActivity.class, pick).setup().get();
        RecyclerView catalogue = select.findViewById(R.id.re);
        // The unfiltered catalogue holds ten entries. Typing "plank" must narrow both the adapter
        // and the laid-out list to one.
        AppStart.idle(() -> catalogue.getAdapter().getItemCount() == 10);
        ((EditText) select.findViewById(R.id.search)).setText("plank");
        AppStart.idle(() -> catalogue.getAdapter().getItemCount() == 1 && laidOut(catalogue) == 1);
        assertEquals("Plank", title(catalogue, 0));
        catalogue.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.count)).setText("2");
        // Count without unit is refused with a toast. The same button is accepted once unit is set
        // too.
        sheet.findViewById(R.id.done).performClick();
        assertEquals("Please fill both count and unit", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.unit)).setText("Minutes");
        sheet.findViewById(R.id.done).performClick();
        // Result code 10 and its intent are handed to the diary with receiveResult, and the new
        // row then appears second.
        assertEquals(10, shadowOf(select).getResultCode());
        shadowOf(diary).receiveResult(pick, 10, shadowOf(select).getResultIntent());
        AppStart.idle(() -> laidOut(logged) == 2);
        assertEquals("Plank", title(logged, 1));

        diary.findViewById(R.id.save).performClick();
        // Save is confirmed by the success toast. After that, the store's single diary record must
        // hold two workout entries, with Plank second carrying its count and unit.
        AppStart.idle(() -> "Diary Saved Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray saved = user.records("diary").get(0).getJSONArray("workout");
        assertEquals(2, saved.length());
        assertEquals("Plank", saved.getJSONObject(1).getString("name"));
        assertEquals("2", saved.getJSONObject(1).getString("count"));
        assertEquals("Minutes", saved.getJSONObject(1).getString("unit"));

        // A note on the day's Plank stays when the plan's workout saves another exercise.
        saved.getJSONObject(1).put("note", "felt good");
        // Reopens the workout from the plan screen, which is still live, so its items list is
        // reused.
        items.getChildAt(0).findViewById(R.id.card).performClick();
        PhysicalActivity again = Robolectric.buildActivity(PhysicalActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        RecyclerView week2 = again.findViewById(R.id.re);
        // Once the day's diary is read, Squats shows done.
        AppStart.idle(() -> laidOut(week2) == 2 && week2.getChildAt(1).findViewById(R.id.status).getVisibility() == android.view.View.VISIBLE);
        // Adds Brisk Walking (row 0). The wait for three entries shows the save merges into the
        // day's record, and the assertion after it needs the Plank entry's note to remain.
        week2.getChildAt(0).findViewById(R.id.add).performClick();
        again.findViewById(R.id.save).performClick();
        AppStart.idle(() -> user.records("diary").get(0).optJSONArray("workout").length() == 3);
        assertEquals("felt good", user.records("diary").get(0).getJSONArray("workout").getJSONObject(1).getString("note"));
    }

    /**
     * Builds one exercise in the shape the plan's week uses: pk, activity, count and unit as
     * strings, with both reps fields empty.
     */
    private static JSONObject exercise(String pk, String name, String count, String unit) throws Exception {
        return new JSONObject().put("pk", pk).put("activity", name).put("count", count).put("unit", unit).put("reps_count", "").put("reps", "");
    }

    // The lists sit below the screen's fold in these layouts; they are laid out to read their rows.
    private static int laidOut(RecyclerView list) {
        // Width is exactly 1080 and height is capped at 2000. Layout then uses the measured
        // height, and the returned child count is what idle callers compare.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    /**
     * The row must already exist as a child, so callers lay the list out first.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }
}
