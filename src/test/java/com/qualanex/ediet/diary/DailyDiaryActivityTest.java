/*
 * Runs the daily diary flow under Robolectric against the local server's store. Water is logged on
 * the home sheet and steps through FirebaseUtils; the diary, opened from the More tab, must show
 * both, reject an energy level out of range, save, and leave one record in the user's diary list.
 * A second diary built from the same intent must load that record back into its fields. The click
 * helper advances the main looper clock before each tap.
 */
package com.qualanex.ediet.diary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.firebaseUtils.FirebaseUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Water entered on the home screen, steps from the tracker; the diary shows them, takes the day's notes, saves and reads back. */
@RunWith(RobolectricTestRunner.class)
public class DailyDiaryActivityTest {

    @Test
    public void dayIsEnteredSavedAndReadBack() throws Exception {
        MainActivity main = AppStart.signedIn();
        // The user id is kept in preferences as a string, so it is parsed. The store's User found
        // here is the one whose diary records are checked after saving.
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        String today = Tools.getFormattedDateToday();

        // Two glasses on the home screen's water sheet, steps as a tracker syncs them; no sleep logged today.
        click(main.findViewById(R.id.home));
        click(main.findViewById(R.id.layWaterVal));
        Dialog water = ShadowDialog.getLatestDialog();
        // Two taps on more give the 2 later shown in waterVal and saved as water.
        water.findViewById(R.id.more).performClick();
        water.findViewById(R.id.more).performClick();
        water.findViewById(R.id.done).performClick();
        // Steps arrive as the string 6500, which appears unchanged in stepVal and in the saved
        // record.
        new FirebaseUtils(main).syncStepsData("6500");
        AppStart.idle(() -> true);

        click(main.findViewById(R.id.more));
        click(main.findViewById(R.id.diary_layout));
        // Robolectric records the diary intent instead of launching it, so the activity is built
        // by hand from that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DailyDiaryActivity.class.getName(), started.getComponent().getClassName());
        DailyDiaryActivity diary = Robolectric.buildActivity(DailyDiaryActivity.class, started).setup().get();
        // Waits until both dynamic rows are laid out: row 0 is the text field saved as summary,
        // and row 1 is the number field saved as energy.
        AppStart.idle(() -> ((RecyclerView) diary.findViewById(R.id.dynamic_re)).getChildCount() == 2);
        // This toast appears before anything has been saved for the day.
        assertEquals("Diary not stored yet!", ShadowToast.getTextOfLatestToast());
        assertEquals("6500", text(diary, R.id.stepVal));
        assertEquals("2", text(diary, R.id.waterVal));
        assertEquals("-", text(diary, R.id.sleepVal));

        RecyclerView fields = diary.findViewById(R.id.dynamic_re);
        ((EditText) fields.getChildAt(0).findViewById(R.id.input)).setText("Felt light after the walk");
        EditText energy = fields.getChildAt(1).findViewById(R.id.number);
        // 15 lies outside 1 to 10, so save must stop at the range toast.
        energy.setText("15");
        diary.findViewById(R.id.save).performClick();
        AppStart.idle(() -> "Energy level must be from 1 to 10".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Energy level must be from 1 to 10", ShadowToast.getTextOfLatestToast());
        // 7 is inside the range, so the second save goes through.
        energy.setText("7");
        diary.findViewById(R.id.save).performClick();
        AppStart.idle(() -> "Diary Saved Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Diary Saved Successfully!", ShadowToast.getTextOfLatestToast());

        List<JSONObject> saved = user.records("diary");
        // Exactly one record means the rejected save with energy 15 stored nothing.
        assertEquals(1, saved.size());
        assertEquals(today, saved.get(0).getString("date"));
        assertEquals("6500", saved.get(0).getString("steps"));
        assertEquals("2", saved.get(0).getString("water"));
        assertEquals("-", saved.get(0).getString("sleep"));
        assertEquals("Felt light after the walk", saved.get(0).getJSONObject("dynamic_data").getString("summary"));
        assertEquals("7", saved.get(0).getJSONObject("dynamic_data").getString("energy"));

        // A second activity from the same intent must reload the saved entry into both fields.
        DailyDiaryActivity again = Robolectric.buildActivity(DailyDiaryActivity.class, started).setup().get();
        AppStart.idle(() -> ((RecyclerView) again.findViewById(R.id.dynamic_re)).getChildCount() == 2);
        RecyclerView readBack = again.findViewById(R.id.dynamic_re);
        assertEquals("Felt light after the walk", ((TextView) readBack.getChildAt(0).findViewById(R.id.input)).getText().toString());
        assertEquals("7", ((TextView) readBack.getChildAt(1).findViewById(R.id.number)).getText().toString());
    }

    // The screens ignore a second tap within a second.
    private static void click(View v) {
        // Two seconds of looper time pass before each tap, more than the one-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        // The condition is already true, so the call asks for no particular state and only lets
        // AppStart.idle handle what the tap queued.
        AppStart.idle(() -> true);
    }

    /**
     * Reads the current text of a TextView by id from any activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
