/*
 * Opens the Me tab and walks its view tree depth first. It taps each shown view that has an id and
 * a click listener, except logoutAction. For each view it records, under the resource entry name,
 * what the tap led to: the short class name of a started activity, "dialog" for a new dialog, or
 * "nothing". The map is sorted, so the whole result can be compared as one string. The user's name
 * on the tab is checked as well.
 */
package com.qualanex.ediet.bottomtabs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: each of its rows opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = AppStart.signedIn();
        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame) instanceof MoreFragment);
        View root = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame).getView();
        // A TreeMap orders entries by key, so the expected string does not depend on the order of
        // the walk.
        Map<String, String> opened = new TreeMap<>();
        walk(main, root, opened);
        // Appointments, payments and programs are refused to a user who bought nothing.
        assertEquals("{appointment_layout=dialog, basic_info_layout=.profile.inputforms.InputFormsActivity, "
                + "bca_layout=.bodycomposition.BodyCompositionActivity, diary_layout=.diary.DailyDiaryActivity, "
                + "diet_recall_layout=.userdiary.food.CreateDietActivity, documentsLay=.document.AllDocumentsActivity, edit=.profile.inputforms.InputFormsActivity, "
                + "food_info_layout=.profile.inputforms.InputFormsActivity, guidelinesLay=.maindrawer.GuidelinesActivity, "
                + "lifestyleData=nothing, measurements_layout=.profile.AddMeasurementsActivity, "
                + "medical_info_layout=.profile.inputforms.InputFormsActivity, payment_history_label=dialog, "
                + "plan_layout=.diet.PlanViewActivity, program_layout=dialog, report_layout=.profile.ReportsActivity, "
                + "settingsAction=.general.SettingsActivity, transformation=.transformation.ShareTransformationActivity, "
                + "userNotesLayout=.profile.usernotes.NotesListActivity, workout_layout=.userdiary.workout.CreateWorkoutPlanActivity}",
                opened.toString());
        assertEquals(AppStart.user.name(), ((TextView) root.findViewById(R.id.user_name)).getText().toString());
    }

    private static void walk(MainActivity main, View v, Map<String, String> opened) {
        // Hidden views are skipped through isShown, and so are views without an id, since they
        // have no entry name to record.
        if (v.hasOnClickListeners() && v.getId() != View.NO_ID && v.isShown() && v.getId() != R.id.logoutAction) {
            // The latest dialog from before the tap is kept, so that only a dialog opened by this
            // tap counts.
            Dialog before = ShadowDialog.getLatestDialog();
            v.performClick();
            AppStart.idle(() -> true);
            // getNextStartedActivity consumes the intent, so a later tap cannot be credited with
            // this one's activity.
            Intent next = shadowOf(main).getNextStartedActivity();
            Dialog d = ShadowDialog.getLatestDialog();
            // A started activity takes precedence, then a new dialog; anything else is recorded as
            // "nothing".
            opened.put(main.getResources().getResourceEntryName(v.getId()), next != null && next.getComponent() != null
                    ? next.getComponent().getShortClassName() : d != before && d != null ? "dialog" : "nothing");
            // The dialog is dismissed, so the walk goes on against the screen itself.
            if (d != before && d != null) d.dismiss();
        }
        if (v instanceof ViewGroup) {
            // Recurses into every child, including children of rows that were already tapped.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(main, ((ViewGroup) v).getChildAt(i), opened);
        }
    }
}
