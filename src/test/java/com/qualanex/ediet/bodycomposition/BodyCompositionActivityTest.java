/*
 * Opens Body Analysis from the Me tab and tries three saves through the add screen: one with no
 * weight, which is refused, one in kilograms with body fat, and one in pounds with a visceral-fat
 * value from the clinic's fields. It then checks the server's records and the list's rows. The
 * add() helper builds the add screen from the intent the list's button starts, fills it in, saves,
 * and passes the screen's result back to the list, so each saved reading shows up before the next
 * step. The store is reset before the test.
 */
package com.qualanex.ediet.bodycomposition;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;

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

/** Me tab → Body Analysis: two readings (one in lbs, with a clinic field) saved through AddBcaActivity and listed. */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionActivityTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        // The server must be running before its store can be reset.
        LocalServer.store().reset();
    }

    @Test
    public void readingsAreSavedAndListed() throws Exception {
        MainActivity main = AppStart.signedIn();
        // The signed-in user's id is read from shared preferences. A missing id falls back to "0".
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        main.findViewById(R.id.more).performClick();
        // The entry exists only once the Me tab has been drawn.
        AppStart.idle(() -> main.findViewById(R.id.bca_layout) != null);
        main.findViewById(R.id.bca_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        BodyCompositionActivity list = Robolectric.buildActivity(BodyCompositionActivity.class, intent).setup().get();
        // A visible empty-list view means there are no readings yet.
        AppStart.idle(() -> list.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals("Body Analysis", list.getSupportActionBar().getTitle().toString());

        // An empty weight stops the save with a toast, and nothing is stored.
        assertEquals("Please enter weight!", add(list, "", "Kgs", "", null));
        assertEquals("Data Successfully saved!", add(list, "81.2", "Kgs", "21.4", null));
        // The weight is given in pounds; 176 lbs × 0.4536 is about 79.83 kg, which is the value
        // stored below.
        assertEquals("Data Successfully saved!", add(list, "176", "Lbs", "", "9"));

        List<JSONObject> held = user.records("bca");
        assertEquals(2, held.size());
        assertEquals("81.2", held.get(0).getString("weight"));
        assertEquals("21.4", held.get(0).getString("bf"));
        // The converted weight is stored with two decimals, so 79.832 becomes 79.83.
        assertEquals("79.83", held.get(1).getString("weight"));
        assertEquals("9", held.get(1).getString("visceral_fat"));

        RecyclerView re = list.findViewById(R.id.re);
        AppStart.idle(() -> re.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.noData).getVisibility());
        re.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        re.layout(0, 0, 1080, 6000);
        assertEquals("Weight : 81.2 Kgs", ((TextView) re.getChildAt(1).findViewById(R.id.weight)).getText().toString());
        // The list puts the newer reading first and shows the weight with one decimal, so 79.83
        // appears as 79.8 in row 0.
        assertEquals("Weight : 79.8 Kgs", ((TextView) re.getChildAt(0).findViewById(R.id.weight)).getText().toString());
        // The clinic field entered with the pounds reading is shown on its row.
        assertTrue(texts(re.getChildAt(0)).contains("Visceral fat 9"));
    }

    // Fills AddBcaActivity as the list's button opens it; returns the toast it leaves.
    private static String add(BodyCompositionActivity list, String weight, String unit, String bf, String visceral) throws Exception {
        // The button starts the add screen for a result, and the intent is taken from that request
        // so receiveResult can answer it.
        list.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddBcaActivity add = Robolectric.buildActivity(AddBcaActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.weight)).setText(weight);
        ((TextView) add.findViewById(R.id.unit)).setText(unit);
        ((TextView) add.findViewById(R.id.bf)).setText(bf);
        // A null visceral value leaves the clinic's field rows untouched.
        if (visceral != null) {
            RecyclerView fields = add.findViewById(R.id.re);
            fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            // The field list has to be laid out before its rows exist to be searched.
            fields.layout(0, 0, 1080, 3000);
            for (int i = 0; i < fields.getChildCount(); i++) {
                View row = fields.getChildAt(i);
                if (((TextView) row.findViewById(R.id.title)).getText().toString().equals("Visceral fat")) ((TextView) row.findViewById(R.id.number)).setText(visceral);
            }
        }
        add.findViewById(R.id.save).performClick();
        // After a refused save the screen stays open and returns no result, so only the toast is
        // returned.
        if (weight.isEmpty()) return ShadowToast.getTextOfLatestToast();
        AppStart.idle(add::isFinishing);
        assertEquals(99, shadowOf(add).getResultCode());
        // Passing result 99 back makes the list show the new reading.
        shadowOf(list).receiveResult(intent, 99, null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Joins the text of every TextView in depth-first order, each followed by a space, and turns
     * each run of whitespace into one space. This lets a label and its value in separate views
     * read as "Visceral fat 9".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString().replaceAll("\\s+", " ");
    }
}
