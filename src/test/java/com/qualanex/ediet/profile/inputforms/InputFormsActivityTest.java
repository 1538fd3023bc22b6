/*
 * Runs the health profile forms in order against a reset local store. Basic info loads the stored
 * name, is refused without a date of birth, then saves the user's name and email, a basic record,
 * a weight record and the cached profile name. The medical form is refused until blood group and
 * activity level are set, takes two diseases ticked in a checkbox dialog, and on save starts the
 * disease details screen. That screen refuses to save until each disease has a duration picked
 * from a dialog list, then stores them. The open and layout helpers start a form from the Me tab
 * and force a RecyclerView to create its rows.
 */
package com.qualanex.ediet.profile.inputforms;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.diseasedetails.DiseaseDetailsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Me tab → basic info (read, a missing date of birth refused, saved) → medical info with two diseases → their details. */
@RunWith(RobolectricTestRunner.class)
public class InputFormsActivityTest {

    @Before
    public void cleanServer() {
        // A started server and an emptied store mean that records read with get(0) hold only what
        // this test saved.
        LocalServer.start();
        LocalServer.store().reset();
    }

    @Test
    public void healthProfileIsSavedAndReadBack() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.basic_info_layout) != null);

        InputFormsActivity basic = open(main, R.id.basic_info_layout);
        TextView first = basic.findViewById(R.id.editFirstName), dob = basic.findViewById(R.id.dob);
        AppStart.idle(() -> first.getText().length() > 0);
        // The form shows the name held for the user in the store, while date of birth starts
        // blank.
        assertEquals(user.firstName, first.getText().toString());
        assertEquals("", dob.getText().toString());
        basic.findViewById(R.id.save_basic_button).performClick();
        assertEquals("Please fill all the data to proceed! ", ShadowToast.getTextOfLatestToast());
        first.setText("Ravindra");
        // The date is typed in display form and stored as dd-MM-yyyy digits in the basic record,
        // as the assertion below shows.
        dob.setText("Jan 15, 1990");
        ((TextView) basic.findViewById(R.id.email)).setText("ravi@mail.example");
        ((TextView) basic.findViewById(R.id.weight)).setText("80");
        basic.findViewById(R.id.save_basic_button).performClick();
        AppStart.idle(basic::isFinishing);
        assertEquals("Basic info saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravindra", user.firstName);
        assertEquals("15-01-1990", user.records("basic").get(0).getString("dob"));
        assertEquals("ravi@mail.example", user.email);
        assertEquals("80", user.records("weight").get(0).getString("weight"));
        // The cached profile name is the new first name, a space and the unchanged last name.
        assertEquals("Ravindra " + user.lastName, Tools.getGeneralSharedPref(main).getString("profileName", ""));

        InputFormsActivity medical = open(main, R.id.medical_info_layout);
        // getCheckedRadioButtonId returns -1 while nothing is checked, so this wait ends once the
        // form has set a choice.
        AppStart.idle(() -> ((android.widget.RadioGroup) medical.findViewById(R.id.anyMedicalHistory)).getCheckedRadioButtonId() != -1);
        medical.findViewById(R.id.save).performClick();
        assertEquals("Please fill all the information to continue", ShadowToast.getTextOfLatestToast());
        ((TextView) medical.findViewById(R.id.bloodGroup)).setText("B+");
        ((TextView) medical.findViewById(R.id.physicalActivity)).setText("Sedentary");
        medical.findViewById(R.id.diseases).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView options = pick.findViewById(R.id.selection_re);
        // Lays out the dialog's list so its rows exist. Each row is a CheckBox whose text is a
        // disease name.
        layout(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckBox box = (CheckBox) options.getChildAt(i);
            // Only the two named boxes are ticked. Rows not created by layout would be missed by
            // this loop, which is why layout allows 6000 px.
            if (box.getText().toString().equals("Diabetes") || box.getText().toString().equals("Hypertension")) box.setChecked(true);
        }
        pick.findViewById(R.id.done).performClick();
        medical.findViewById(R.id.save).performClick();
        AppStart.idle(medical::isFinishing);
        assertEquals("Medical info saved", ShadowToast.getTextOfLatestToast());
        assertEquals("B+", user.records("medical").get(0).getString("bloodgroup"));
        // One disease record is stored per ticked box, before any duration is given.
        assertEquals(2, user.records("diseases").size());

        // The details screen is read as the next intent started by the finishing medical form.
        Intent next = shadowOf(medical).getNextStartedActivity();
        assertEquals(DiseaseDetailsActivity.class.getName(), next.getComponent().getClassName());
        DiseaseDetailsActivity details = Robolectric.buildActivity(DiseaseDetailsActivity.class, next).setup().get();
        RecyclerView rows = details.findViewById(R.id.re);
        AppStart.idle(() -> rows.getAdapter().getItemCount() == 2);
        details.findViewById(R.id.save).performClick();
        assertEquals("Please select duration of all diseases!", ShadowToast.getTextOfLatestToast());
        for (int row = 0; row < 2; row++) {
            layout(rows);
            // For row r, the duration dialog's row r+1 is chosen. Row 0 picks dialog row 1, "6
            // months - 1 year", and row 1 picks dialog row 2, "1 - 5 years", as asserted below.
            rows.getChildAt(row).findViewById(R.id.duration).performClick();
            RecyclerView durations = ShadowDialog.getLatestDialog().findViewById(R.id.selection_re);
            layout(durations);
            durations.getChildAt(row + 1).performClick();
        }
        details.findViewById(R.id.save).performClick();
        AppStart.idle(details::isFinishing);
        assertEquals("Disease details saved", ShadowToast.getTextOfLatestToast());
        List<JSONObject> held = user.records("diseases");
        assertEquals("Diabetes", held.get(0).getString("name"));
        assertEquals("6 months - 1 year", held.get(0).getString("duration"));
        assertEquals("Hypertension", held.get(1).getString("name"));
        assertEquals("1 - 5 years", held.get(1).getString("duration"));
    }

    /**
     * Clicks a Me tab row and builds InputFormsActivity from the intent it started. Both the basic
     * and medical rows open this screen.
     */
    private static InputFormsActivity open(MainActivity main, int row) {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(InputFormsActivity.class, intent).setup().get();
    }

    private static void layout(RecyclerView re) {
        // Layout uses the full 6000 px height rather than the measured one, leaving room for long
        // option lists.
        re.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        re.layout(0, 0, 1080, 6000);
    }
}
