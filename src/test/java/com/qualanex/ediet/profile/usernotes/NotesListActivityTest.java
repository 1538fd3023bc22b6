/*
 * Seeds two dietitian notes for the signed-in user. It checks that the notes list shows them in
 * the order added, with a "Date : " prefix on the date, and that tapping the second row opens the
 * reading screen with its title and text. The clinic's zocomeals feature is then switched on in
 * the store and access controls are refreshed. After that, a newly built notes screen shows tabs,
 * starting on meal notes, with the dietitian's notes on the second tab. The store is reset after
 * the test rather than before it.
 */
package com.qualanex.ediet.profile.usernotes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.blogs.TextNotesActivity;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotesListActivityTest {

    @After
    public void resetServer() {
        // Resetting here undoes the seeded notes and the clinic feature change made during the
        // test.
        LocalServer.store().reset();
    }

    @Test
    public void dietitianNotesListedAndOneRead() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        // The list is asserted to show these in the order added: row 0 is the first note and row 1
        // the second.
        user.records("dietitian_notes").add(new JSONObject().put("id", "11").put("title", "Week 1 review").put("date", "02-03-2026")
                .put("desc", "Good start, keep the dinner light."));
        user.records("dietitian_notes").add(new JSONObject().put("id", "12").put("title", "Week 2 review").put("date", "09-03-2026")
                .put("desc", "Add a fruit at mid-morning."));

        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.userNotesLayout) != null);
        main.findViewById(R.id.userNotesLayout).performClick();
        // AppStart.next supplies the intent the main activity started.
        NotesListActivity notes = Robolectric.buildActivity(NotesListActivity.class, AppStart.next(main)).setup().get();
        RecyclerView list = notes.findViewById(R.id.re);
        AppStart.idle(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its rows, so getChildAt can read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Week 1 review", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Date : 09-03-2026", ((TextView) list.getChildAt(1).findViewById(R.id.date)).getText().toString());

        // Clicking the view with id back inside row 1 opens that row's note.
        list.getChildAt(1).findViewById(R.id.back).performClick();
        TextNotesActivity note = Robolectric.buildActivity(TextNotesActivity.class, AppStart.next(notes)).setup().get();
        // The action bar title arrives after setup, so the test waits for it. contentEquals
        // compares it as a CharSequence.
        AppStart.idle(() -> "Week 2 review".contentEquals(note.getSupportActionBar().getTitle()));
        assertEquals("Week 2 review", note.getSupportActionBar().getTitle().toString());
        assertEquals("Add a fruit at mid-morning.", ((TextView) note.findViewById(R.id.textNote)).getText().toString().trim());

        // With the clinic's meal plans on, the meal notes come first and the dietitian's notes are on the second tab.
        LocalServer.store().clinics.get(1).features.put("zocomeals", true);
        // The refresh reads the changed features back, and the wait ends once the
        // zocomeals_feature preference is true.
        Tools.refreshAccessControls(main);
        AppStart.idle(() -> Tools.getGeneralSharedPref(main).getBoolean("zocomeals_feature", false));
        // A new notes screen is built from a plain intent so that it reads the flag when created.
        // The earlier one is left untouched.
        NotesListActivity tabbed = Robolectric.buildActivity(NotesListActivity.class, new android.content.Intent(main, NotesListActivity.class)).setup().get();
        TabLayout tabs = tabbed.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, tabbed.findViewById(R.id.generalNotesLay).getVisibility());
        // Selecting tab 1 swaps which layout is visible, and the general list then holds the two
        // seeded notes.
        tabs.getTabAt(1).select();
        RecyclerView general = tabbed.findViewById(R.id.re);
        AppStart.idle(() -> general.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, tabbed.findViewById(R.id.generalNotesLay).getVisibility());
        assertEquals(View.GONE, tabbed.findViewById(R.id.mealNotesLay).getVisibility());
    }
}
