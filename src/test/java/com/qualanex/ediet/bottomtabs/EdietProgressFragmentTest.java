/*
 * Exercises the progress tab against a freshly reset local server store. The test opens the tab,
 * then saves three entries through addProgress: one empty, one in kilograms and one in pounds. It
 * checks the stored records, the log tab and the graph tab with weight and BMI. addProgress drives
 * one AddProgressActivity per entry from the tab's update button. On a valid save it waits for
 * that screen to finish, because later checks read what the server stored.
 */
package com.qualanex.ediet.bottomtabs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.bodycomposition.AddProgressActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Progress tab: weight and BMI from the server, two entries added in kg and lbs, the progress log lists both. */
@RunWith(RobolectricTestRunner.class)
public class EdietProgressFragmentTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        // Resetting the store gives each test the same seeded user with no progress entries.
        LocalServer.store().reset();
    }

    @Test
    public void logsWeightInKgAndLbs() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        main.findViewById(R.id.progress).performClick();
        // The tab switch is done once the fragment in main_fragment_frame is an
        // EdietProgressFragment.
        AppStart.idle(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame) instanceof EdietProgressFragment);
        assertEquals("Update Weight", ((TextView) main.findViewById(R.id.updateWeight)).getText().toString());
        TextView current = main.findViewById(R.id.currentWeight);
        AppStart.idle(() -> current.getText().length() > 0);
        // With no entries yet, the no-graph view is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noGraph).getVisibility());

        // An empty weight is refused with a toast, and nothing is stored.
        addProgress(main, "", "Kgs");
        assertEquals("Please enter weight!", ShadowToast.getTextOfLatestToast());
        addProgress(main, "79.5", "Kgs");
        // 174 lbs is stored in kilograms: 174 × 0.45359237 ≈ 78.925, which the test expects as
        // 78.93.
        addProgress(main, "174", "Lbs");

        List<JSONObject> log = user.records("progress");
        assertEquals(2, log.size());
        assertEquals("79.5", log.get(0).getString("weight"));
        assertEquals("78.93", log.get(1).getString("weight"));
        // "weight" holds one record carrying the newest value, while "progress" keeps every entry.
        assertEquals(1, user.records("weight").size());
        assertEquals("78.93", user.records("weight").get(0).getString("weight"));

        // The log tab lists both entries, newest first; back on the graph the new weight and its BMI (1.727 m) show.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        RecyclerView logs = main.findViewById(R.id.re);
        tabs.getTabAt(1).select();
        AppStart.idle(() -> logs.getAdapter().getItemCount() == 2);
        assertEquals(2, logs.getAdapter().getItemCount());
        // The log list is measured and laid out so its rows exist as children before they are
        // read.
        logs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        logs.layout(0, 0, 1080, 4000);
        // Stored 78.93 is shown to one decimal, 78.9, and the newest entry is the first row.
        assertEquals("Weight : 78.9 Kgs", ((TextView) logs.getChildAt(0).findViewById(R.id.weight)).getText().toString());
        assertEquals("Weight : 79.5 Kgs", ((TextView) logs.getChildAt(1).findViewById(R.id.weight)).getText().toString());
        tabs.getTabAt(0).select();
        AppStart.idle(() -> current.getText().toString().equals("78.9"));
        assertEquals("78.9", current.getText().toString());
        // BMI works out as 78.93 / 1.727² = 78.93 / 2.9825 ≈ 26.46, which shows as 26.5.
        assertEquals("26.5", ((TextView) main.findViewById(R.id.currentBMIValue)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.noGraph).getVisibility());
    }

    /**
     * Opens the add screen from the tab's update button, fills in the weight and unit, and saves.
     * For an empty weight it returns straight after the save, since that screen stays open.
     * Otherwise it expects the screen to finish with a "Progress saved" toast.
     */
    private static void addProgress(MainActivity main, String weight, String unit) throws Exception {
        main.findViewById(R.id.updateWeight).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddProgressActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is launched by hand, since Robolectric only records started
        // activities.
        AddProgressActivity add = Robolectric.buildActivity(AddProgressActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.weight)).setText(weight);
        ((TextView) add.findViewById(R.id.unit)).setText(unit);
        add.findViewById(R.id.save).performClick();
        if (weight.isEmpty()) return;
        AppStart.idle(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals("Progress saved", ShadowToast.getTextOfLatestToast());
    }
}
