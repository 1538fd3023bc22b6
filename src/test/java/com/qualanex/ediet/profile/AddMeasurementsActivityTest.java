/*
 * Checks the measurements form end to end. An empty save is refused, and two saves each add a
 * record to a freshly reset local store. The Progress tab's tracker then shows the first chest
 * value beside the latest chest and waist, each with an " in." suffix. The save helper opens a
 * fresh form from the Me tab on every call and returns the latest toast text.
 */
package com.qualanex.ediet.profile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.bottomtabs.EdietProgressFragment;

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
import static org.robolectric.Shadows.shadowOf;

/** Me tab → measurements (entered in inches, kept in inches) twice; the Progress tab's tracker reads the first and the latest back. */
@RunWith(RobolectricTestRunner.class)
public class AddMeasurementsActivityTest {

    @Before
    public void cleanServer() {
        // Starts the server and resets its store before each test, so the two records asserted
        // below are the only ones.
        LocalServer.start();
        LocalServer.store().reset();
    }

    @Test
    public void measurementsAreSavedAndReadBack() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.measurements_layout) != null);

        // Blank chest and waist give the refusal toast and store nothing, which the count of two
        // below confirms.
        assertEquals("Please fill some data", save(main, "", ""));
        assertEquals("Measurements saved", save(main, "40", "36"));
        assertEquals("Measurements saved", save(main, "39", "34.5"));

        List<JSONObject> held = user.records("measurements");
        assertEquals(2, held.size());
        assertEquals("40", held.get(0).getString("chest"));
        assertEquals("36", held.get(0).getString("waist"));
        assertEquals("39", held.get(1).getString("chest"));
        assertEquals("34.5", held.get(1).getString("waist"));
        // Fields never typed are held as empty strings rather than left out.
        assertEquals("", held.get(1).getString("arms"));

        main.findViewById(R.id.progress).performClick();
        AppStart.idle(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame) instanceof EdietProgressFragment);
        View tracker = main.findViewById(R.id.measurement_tracker);
        TextView chest = main.findViewById(R.id.chest);
        // The tracker is filled after the Progress fragment loads, so the test waits for chest
        // text before checking visibility.
        AppStart.idle(() -> chest.getText().length() > 0);
        assertEquals(View.VISIBLE, tracker.getVisibility());
        // chest1 shows the first record (40), and chest shows the latest (39).
        assertEquals("40 in.", ((TextView) main.findViewById(R.id.chest1)).getText().toString());
        assertEquals("39 in.", chest.getText().toString());
        assertEquals("34.5 in.", ((TextView) main.findViewById(R.id.waist)).getText().toString());
    }

    private static String save(MainActivity main, String chest, String waist) throws Exception {
        main.findViewById(R.id.measurements_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddMeasurementsActivity add = Robolectric.buildActivity(AddMeasurementsActivity.class, intent).setup().get();
        assertEquals("Enter all measurements in inches", ((TextView) add.findViewById(R.id.header)).getText().toString());
        ((TextView) add.findViewById(R.id.chest)).setText(chest);
        ((TextView) add.findViewById(R.id.waist)).setText(waist);
        add.findViewById(R.id.save).performClick();
        // Only a non-empty save finishes the form. For the blank case the toast is read at once,
        // because a wait on isFinishing would not succeed.
        if (!chest.isEmpty()) AppStart.idle(add::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }
}
