/*
 * Checks that the plan screen lists the plans held in the local store, shows the items of the plan
 * running today, and routes each item type to its viewer. Two plans are added to the user's
 * records with dates relative to today, and the one spanning today is shown first. The helpers
 * build plan and item JSON, read an item's name, and tap an item card, then poll for the next
 * started intent. Finally the earlier plan is chosen in the strip, and its two items replace the
 * list.
 */
package com.qualanex.ediet.diet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.blogs.ViewImageActivity;
import com.qualanex.ediet.blogs.ViewPdfActivity;
import com.qualanex.ediet.physicalactivity.PhysicalActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The diet button opens the plans the dietitian assigned: the current plan's items, each opening its viewer, and another plan picked. */
@RunWith(RobolectricTestRunner.class)
public class PlanViewActivityTest {

    @Test
    public void plansAndItemsFromServerOpenTheirViewers() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        // Seven day keys, each holding an empty array, are serialised as the ACTIVITY item's
        // value.
        JSONObject week = new JSONObject();
        for (String d : new String[]{"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"}) week.put(d, new JSONArray());
        // Offsets are days from today: plan 11 ran from 14 to 8 days ago, so it has ended.
        user.records("plans").add(plan("11", "Detox week", -14, -8, new JSONArray()
                .put(item("Detox meals", "DIET", 1, "")).put(item("Detox notes", "TEXT", 2, "<p>Warm water first thing.</p>"))));
        // Plan 12 runs from 2 days ago to 4 days ahead, so it covers today and is the plan opened
        // first.
        user.records("plans").add(plan("12", "Balance week", -2, 4, new JSONArray()
                .put(item("Meal plan", "DIET", 1, "")).put(item("Workout", "ACTIVITY", 2, week.toString()))
                .put(item("Portion guide", "IMAGE", 3, "https://static.example/plans/portion.jpg"))
                .put(item("Grocery list", "FILE", 4, "https://static.example/plans/grocery.pdf"))));

        // Advances the clock two seconds first, since the screens ignore a tap within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.diet_fab).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanViewActivity.class.getName(), started.getComponent().getClassName());
        PlanViewActivity plan = Robolectric.buildActivity(PlanViewActivity.class, started).setup().get();
        RecyclerView items = plan.findViewById(R.id.planItemRe);
        // Four rows, one for each item of plan 12, mean the current plan has been bound.
        AppStart.idle(() -> items.getChildCount() == 4);

        assertEquals("Balance week", ((TextView) plan.findViewById(R.id.planName)).getText().toString());
        RecyclerView plans = plan.findViewById(R.id.plansRe);
        assertEquals(2, plans.getAdapter().getItemCount());
        // Child 0 shows Balance week here, but after scrolling to position 0 it shows Detox week.
        // So the strip starts scrolled to the current plan at position 1.
        assertEquals("Balance week", ((TextView) plans.getChildAt(0).findViewById(R.id.planName)).getText().toString());
        assertEquals("Meal plan", name(items, 0));
        assertEquals("Workout", name(items, 1));
        assertEquals("Portion guide", name(items, 2));
        assertEquals("Grocery list", name(items, 3));

        Intent opened = open(plan, items, 0);
        assertEquals(DietPlanViewActivity.class.getName(), opened.getComponent().getClassName());
        opened = open(plan, items, 1);
        assertEquals(PhysicalActivity.class.getName(), opened.getComponent().getClassName());
        // selectedPlan carries the plan id and seq carries the item's seq, both as strings: 12 and
        // 2 for Workout.
        assertEquals("12", opened.getStringExtra("selectedPlan"));
        assertEquals("2", opened.getStringExtra("seq"));
        // Image and file items pass their value through as the url extra.
        opened = open(plan, items, 2);
        assertEquals(ViewImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://static.example/plans/portion.jpg", opened.getStringExtra("url"));
        opened = open(plan, items, 3);
        assertEquals(ViewPdfActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://static.example/plans/grocery.pdf", opened.getStringExtra("url"));

        // The earlier plan, one swipe back in the strip.
        plans.scrollToPosition(0);
        // After scrolling to position 0, child 0 becomes Detox week, the plan held before Balance
        // week in the adapter.
        AppStart.idle(() -> "Detox week".equals(((TextView) plans.getChildAt(0).findViewById(R.id.planName)).getText().toString()));
        plans.getChildAt(0).findViewById(R.id.card).performClick();
        // The same item list is rebound, so the wait ends when it holds plan 11's two items, the
        // second named Detox notes.
        AppStart.idle(() -> items.getChildCount() == 2 && "Detox notes".equals(name(items, 1)));
        assertEquals("Detox meals", name(items, 0));
        assertEquals("Detox notes", name(items, 1));
    }

    /**
     * Taps the row's card and polls until an intent has been started; the one-element array lets
     * the lambda hand that intent out. Each call consumes the intent, so later calls see only
     * their own.
     */
    private static Intent open(PlanViewActivity plan, RecyclerView items, int row) {
        items.getChildAt(row).findViewById(R.id.card).performClick();
        Intent[] next = new Intent[1];
        AppStart.idle(() -> (next[0] = shadowOf(plan).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String name(RecyclerView items, int row) {
        return ((TextView) items.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    /**
     * Dates come from Tools.getFormattedDateAddDates with the day offset; description and notes
     * stay empty, and data holds the item array.
     */
    private static JSONObject plan(String id, String name, int fromDays, int toDays, JSONArray items) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("description", "").put("notes", "")
                .put("start_date", Tools.getFormattedDateAddDates(fromDays)).put("end_date", Tools.getFormattedDateAddDates(toDays)).put("data", items);
    }

    /**
     * seq is stored as a number here, but it comes back as the string extra "2" for the Workout
     * item.
     */
    private static JSONObject item(String label, String type, int seq, String value) throws Exception {
        return new JSONObject().put("label", label).put("type", type).put("seq", seq).put("value", value);
    }
}
