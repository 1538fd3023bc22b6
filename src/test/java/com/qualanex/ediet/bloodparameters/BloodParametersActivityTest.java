/*
 * Enables the clinic's blood-parameter feature, signs in, opens the history screen from the Me tab
 * and checks that it starts empty. It then saves two test values through the save screen and
 * checks both what the server holds and what the history shows. The history is built through a
 * kept controller, because pausing and resuming it is what makes it load again after the save.
 * enter() fills a value into the row whose title matches, and texts() flattens a row into words
 * for contains checks.
 */
package com.qualanex.ediet.bloodparameters;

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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me tab → blood parameters (a clinic feature): the tests come from the server, two values are saved for today and the
 * history lists them with their remarks. In this flavour the list screen hides its add button (it shows only for another
 * flavour), so the save screen is opened with the intent that button builds.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodParametersActivityTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        LocalServer.store().reset();
        // The feature is turned on before sign-in, so the Me tab shows the blood-parameter entry.
        LocalServer.store().clinics.get(1).features.put("bloodparameters", true);
    }

    @After
    public void resetServer() {
        LocalServer.store().reset();
    }

    @Test
    public void valuesAreSavedAndHistoryShown() throws Exception {
        MainActivity main = AppStart.signedIn();
        // The signed-in user's id is read from shared preferences. A missing id falls back to "0".
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.testLayout) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.testLayout).getVisibility());
        main.findViewById(R.id.testLayout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The controller is kept so the history screen can be paused and resumed after the save.
        ActivityController<BloodParametersActivity> controller = Robolectric.buildActivity(BloodParametersActivity.class, intent).setup();
        BloodParametersActivity history = controller.get();
        AppStart.idle(() -> history.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, history.findViewById(R.id.noData).getVisibility());

        // An empty JSON object is passed as the screen's data.
        SaveBloodParamertersActivity save = Robolectric.buildActivity(SaveBloodParamertersActivity.class,
                new Intent(history, SaveBloodParamertersActivity.class).putExtra("data", "{}")).setup().get();
        RecyclerView fields = save.findViewById(R.id.re);
        // Six tests come from the server, one row each.
        AppStart.idle(() -> fields.getAdapter().getItemCount() == 6);
        save.findViewById(R.id.save).performClick();
        // Saving with every field empty is refused with a toast.
        assertEquals("Please enter at least 1 value to save!", ShadowToast.getTextOfLatestToast());
        enter(fields, "Hemoglobin", "13.5");
        enter(fields, "Fasting Blood Sugar", "126");
        save.findViewById(R.id.save).performClick();
        // A successful save closes the screen and shows "Data Saved!".
        AppStart.idle(save::isFinishing);
        assertEquals("Data Saved!", ShadowToast.getTextOfLatestToast());

        List<JSONObject> held = user.records("blood");
        assertEquals(2, held.size());
        // Each stored value is dated today, in the format Tools.getFormattedDateToday gives.
        for (JSONObject o : held) assertEquals(Tools.getFormattedDateToday(), o.getString("date"));

        // Resuming makes the history load again, which picks up the new records.
        controller.pause().resume();
        RecyclerView re = history.findViewById(R.id.re);
        // Both values were saved on the same day, so they appear as a single history entry.
        AppStart.idle(() -> re.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, history.findViewById(R.id.noData).getVisibility());
        // A tall layout makes sure the first entry, with all its text, is created.
        re.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        re.layout(0, 0, 1080, 6000);
        String shown = texts(re.getChildAt(0));
        assertTrue(shown, shown.contains("Date : " + Tools.getUSDateFormat(Tools.getFormattedDateToday())));
        // The words after the test name are the remark, such as Normal or High, then the value and
        // its unit.
        assertTrue(shown, shown.contains("Hemoglobin Normal 13.5 g/dL"));
        assertTrue(shown, shown.contains("Fasting Blood Sugar High 126 mg/dL"));
    }

    /**
     * Lays out the list so its rows exist, then writes the value into the number field of every
     * row whose title matches. A title that matches no row changes nothing.
     */
    private static void enter(RecyclerView fields, String test, String value) {
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        fields.layout(0, 0, 1080, 6000);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View row = fields.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(test)) ((TextView) row.findViewById(R.id.number)).setText(value);
        }
    }

    /**
     * Joins the text of every TextView in depth-first order, each followed by a space, then turns
     * each run of whitespace into one space. For example, the separate views "Hemoglobin",
     * "Normal", "13.5" and "g/dL" give "Hemoglobin Normal 13.5 g/dL".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString().replaceAll("\\s+", " ");
    }
}
