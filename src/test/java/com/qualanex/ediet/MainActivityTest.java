/*
 * Drives MainActivity under Robolectric after a full sign-in through AppStart against the local
 * server, with a new user for each test. The navigation tests record what each tab, button or menu
 * entry opens as text in a TreeMap. The map sorts by title, so one string assertion compares the
 * whole set. The update tests put a version into the server's remote config before signing in and
 * remove it in finally, because the store outlives the test.
 */
package com.qualanex.ediet;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.diet.PlanViewActivity;
import com.qualanex.ediet.general.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.TreeMap;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's hubs: the bottom tabs show their fragments, the drawer's entries open their screens, logout ends the session. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomTabsShowTheirScreens() {
        MainActivity main = AppStart.signedIn();
        Map<String, String> shown = new TreeMap<>();
        // Home is clicked last so the activity ends on the home tab. Each key is the action bar
        // title read after that click.
        for (int tab : new int[]{R.id.blog, R.id.progress, R.id.more, R.id.home}) {
            main.findViewById(tab).performClick();
            // Running the main looper once applies the pending fragment transaction before the
            // frame is looked up.
            AppStart.idle(() -> true);
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame);
            // Concatenating with "" turns the title CharSequence, or null, into a String key.
            shown.put(main.getSupportActionBar().getTitle() + "", f.getClass().getSimpleName());
        }
        // The floating button is clicked after the tabs, and the activity it starts is checked
        // after the tab map.
        main.findViewById(R.id.diet_fab).performClick();
        assertEquals("{Health Feed=BlogsFragment, Home=DashboardNew, Me=MoreFragment, Progress=EdietProgressFragment}", shown.toString());
        assertEquals(PlanViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = AppStart.signedIn();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        Map<String, String> opened = new TreeMap<>();
        // Fills opened with one entry per visible menu title, including the titles inside
        // submenus.
        walk(main, menu, opened);
        // A user who bought nothing is told appointments are not in the plan; the flavour leaves some links to other apps empty.
        assertEquals("{About Us=.maindrawer.AboutUsActivity, Courier Details=nothing, Customer Support=nothing, "
                + "Disclaimer=.maindrawer.PoliciesWebViewActivity, Feedback=dialog, Fitness Devices=.googlefit.FitnessDevicesActivity, "
                + "Guidelines=.maindrawer.GuidelinesActivity, Help=.help.TrainingVideoActivity, Logout=dialog, My Appointments=dialog, "
                + "My Documents=.document.AllDocumentsActivity, My Transformation=.transformation.ShareTransformationActivity, "
                + "Privacy Policy=nothing, Refund Policy=.maindrawer.PoliciesWebViewActivity, Settings=.general.SettingsActivity, "
                + "Terms and Conditions=nothing}", opened.toString());
    }

    /**
     * Recurses into submenus so that grouped entries are recorded under their own titles. Hidden
     * items are skipped, so the expected map holds only what this user sees.
     */
    private static void walk(MainActivity main, Menu menu, Map<String, String> opened) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            if (item.hasSubMenu()) {
                walk(main, item.getSubMenu(), opened);
                continue;
            }
            // The latest dialog before the tap is kept, so a dialog left over from an earlier
            // entry is not counted for this one.
            Dialog before = ShadowDialog.getLatestDialog();
            menu.performIdentifierAction(item.getItemId(), 0);
            AppStart.idle(() -> true);
            // Robolectric's getNextStartedActivity removes the intent it returns, so each entry
            // sees only what its own tap started.
            Intent next = shadowOf(main).getNextStartedActivity();
            Dialog d = ShadowDialog.getLatestDialog();
            // An explicit intent is recorded by short class name, e.g.
            // ".maindrawer.AboutUsActivity". An implicit one is recorded as action plus data.
            // Otherwise the result is "dialog" for a new dialog, or "nothing".
            String what = next != null ? (next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction() + " " + next.getData())
                    : d != before && d != null ? "dialog" : "nothing";
            // The dialog is dismissed so that the next entry starts with none on top.
            if (d != before && d != null) d.dismiss();
            opened.put(item.getTitle() + "", what);
        }
    }

    @Test
    public void newerVersionInRemoteConfigForcesTheUpdate() throws Exception {
        LocalServer.start();
        // The versionCode is read from the package manager, so the remote value is exactly one
        // higher whatever the build.
        int installed = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0).versionCode;
        LocalServer.store().remoteConfig.put("version", String.valueOf(installed + 1));
        try {
            MainActivity main = AppStart.signedIn();
            AppStart.idle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("Update"));
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            // Back must leave the dialog showing, so the update cannot be skipped.
            update.onBackPressed();
            assertTrue(update.isShowing());
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive button starts an intent whose data is the app's store listing.
            assertEquals("https://play.google.com/store/apps/details?id=com.qualanex.ediet", AppStart.next(main).getDataString());
        } finally {
            LocalServer.store().remoteConfig.remove("version");
        }
    }

    @Test
    public void versionInRemoteConfigThatIsNoWholeNumberAsksNoUpdate() throws Exception {
        LocalServer.start();
        LocalServer.store().remoteConfig.put("version", "2.0");
        try {
            MainActivity main = AppStart.signedIn();
            // Waits until chat_featues is stored, the point after which start-up has run far
            // enough for the dialog check below.
            AppStart.idle(() -> Tools.getGeneralSharedPref(main).contains("chat_featues"));
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            LocalServer.store().remoteConfig.remove("version");
        }
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToSignIn() {
        MainActivity main = AppStart.signedIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming logout must open SignInActivity, empty the stored auth token and blank the
        // fcmToken on the server's user record.
        assertEquals(SignInActivity.class.getName(), AppStart.next(main).getComponent().getClassName());
        assertEquals("", Tools.getGeneralSharedPref(main).getString("auth_token", ""));
        // AppStart.user is the object the local server's store holds, so this shows that the
        // logout reached the server.
        assertEquals("", AppStart.user.fcmToken);
    }
}
