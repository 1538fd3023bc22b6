/*
 * Drives a signed-in user through linking fitness devices and reading the results, against the
 * local server and LocalTree. Fitbit and Strava records are seeded first: two Fitbit days today,
 * one yesterday, and a stored Strava token. The test opens the devices screen from the dashboard
 * and walks Fitbit's OAuth page, declining once and then approving. It disconnects Strava and
 * returns the result to the dashboard. It then checks today's totals, the per-day tracker entries,
 * and the stats screen's steps goal, calories and sleep. Activity results are passed by hand with
 * receiveResult, because Robolectric does not deliver them between built activities.
 */
package com.qualanex.ediet.googlefit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.LocalTree;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.bottomtabs.DashboardNew;
import com.qualanex.ediet.fitstats.FitnessStatsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.Map;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fitbit is linked from the device screen (declined once), Strava disconnected; home shows the Fitbit steps and calories, the health report steps, calories and the sleep logged today; a steps goal is saved. */
@RunWith(RobolectricTestRunner.class)
public class FitnessDevicesActivityTest {

    @Test
    public void fitbitConnectedStravaDisconnectedStatsShownGoalSaved() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = AppStart.user;
        String today = LocalDate.now().toString();
        // Two records for today: 4200 + 3300 = 7500 steps and 180 + 140 = 320 calories, the totals
        // expected later.
        user.records("fitbit").add(new JSONObject().put("date", today).put("steps", 4200).put("caloriesOut", 180));
        user.records("fitbit").add(new JSONObject().put("date", today).put("steps", 3300).put("caloriesOut", 140));
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Yesterday's 6100 steps must stay out of today's totals but appear in yesterday's tracker
        // entry.
        user.records("fitbit").add(new JSONObject().put("date", yesterday).put("steps", 6100).put("caloriesOut", 250));
        // A stored Strava token is why the devices screen shows "Disconnect" for Strava.
        user.records("strava").add(new JSONObject().put("access_token", "strava-a1").put("refresh_token", "strava-r1"));
        // Last night's sleep, logged earlier today.
        LocalTree.set("Trackers/" + user.id + "/" + Tools.getFormattedDateToday(), Map.of("sleep", "23:30", "wake", "07:15", "total", "7 H 45 M"));

        main.findViewById(R.id.home).performClick();
        // The home tab adds the dashboard fragment asynchronously, so the test waits until the
        // fragment and its view both exist.
        AppStart.idle(() -> dashboardOrNull(main) != null && dashboardOrNull(main).getView() != null);
        DashboardNew dash = dashboardOrNull(main);
        View root = dash.getView();
        AppStart.idle(() -> root.findViewById(R.id.enableSteps).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.enableSteps).performClick();
        // Kept because the same intent is needed later to return the devices screen's result to
        // the main screen.
        Intent toDevices = shadowOf(main).getNextStartedActivityForResult().intent;
        FitnessDevicesActivity devices = Robolectric.buildActivity(FitnessDevicesActivity.class, toDevices).setup().get();
        TextView strava = devices.findViewById(R.id.connectStrava);
        AppStart.idle(() -> strava.getText().toString().equals("Disconnect"));

        devices.findViewById(R.id.connectFitBit).performClick();
        Intent toAuth = shadowOf(devices).getNextStartedActivityForResult().intent;
        FitBitAuthActivity auth = Robolectric.buildActivity(FitBitAuthActivity.class, toAuth).setup().get();
        WebView web = auth.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.startsWith("https://www.fitbit.com/oauth2/authorize?response_type=code"));

        // The user first declines on Fitbit's page: no code comes back and the app offers a retry.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signIn(page + "&approve=no"));
        AppStart.idle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("Try Again"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After "Try Again" the auth page is loaded again; its new URL is used for the approving
        // attempt.
        AppStart.idle(() -> shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        page = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signIn(page + "&approve=yes"));
        AppStart.idle(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("OK"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(auth::isFinishing);
        // The auth screen finishes with result code 99. The test then delivers that code to the
        // devices screen by hand.
        assertEquals(99, shadowOf(auth).getResultCode());
        shadowOf(devices).receiveResult(toAuth, 99, null);
        assertEquals("Connected", ((TextView) devices.findViewById(R.id.connectFitBit)).getText().toString());

        // Strava, linked on the clinic's site, is disconnected: Strava revokes the token and the app's server forgets it.
        strava.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(() -> strava.getText().toString().equals("Connect"));
        // The server's Strava records are emptied, not just the button label changed.
        assertTrue(user.records("strava").isEmpty());

        devices.finish();
        shadowOf(main).receiveResult(toDevices, shadowOf(devices).getResultCode(), null);
        // 7500 is the sum of today's two Fitbit records, and 320 is the matching calories sum.
        AppStart.idle(() -> ((TextView) root.findViewById(R.id.steps)).getText().toString().equals("7500"));
        assertEquals("320", ((TextView) root.findViewById(R.id.cal)).getText().toString());
        // The week's series from Fitbit is kept day by day in the tracker tree.
        String day = "Trackers/" + user.id + "/" + Tools.getDateFromFitbit(yesterday);
        AppStart.idle(() -> "6100".equals(String.valueOf(LocalTree.get(day + "/steps"))));
        assertEquals("250", String.valueOf(LocalTree.get(day + "/calories")));

        root.findViewById(R.id.step_info).performClick();
        FitnessStatsActivity stats = Robolectric.buildActivity(FitnessStatsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.idle(() -> text(stats, R.id.current).equals("7500 Steps"));
        stats.findViewById(R.id.setGoal).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        com.shawnlin.numberpicker.NumberPicker numbers = picker.findViewById(R.id.number_picker);
        // Index 20 of the picker is expected to save a 12000-step goal on the server and show it
        // on the stats screen.
        numbers.setValue(20);
        picker.findViewById(R.id.done).performClick();
        AppStart.idle(() -> "12000".equals(user.goals.get("step_goal")));
        AppStart.idle(() -> text(stats, R.id.goal).equals("12000 Steps"));
        assertEquals("12000 Steps per Day", text(stats, R.id.goalText));

        stats.findViewById(R.id.calories).performClick();
        // The calories tab replaces the layout, so the wait also checks that the new view exists.
        AppStart.idle(() -> stats.findViewById(R.id.goal_text) != null && text(stats, R.id.current).equals("320 Cal."));
        stats.findViewById(R.id.sleep).performClick();
        // The 24-hour "23:30" from the tracker tree is shown as "11:30 PM", and "07:15" as "07:15
        // AM".
        AppStart.idle(() -> stats.findViewById(R.id.tvBedTime) != null && text(stats, R.id.tvBedTime).equals("11:30 PM"));
        assertEquals("07:15 AM", text(stats, R.id.tvWakeTime));
        assertEquals("Sleep Hours - 7 H 45 M", text(stats, R.id.sleepHours));
    }

    // The user's browser on Fitbit's page: signs in with the number the device account uses and follows the answer's redirect.
    private static String signIn(String page) throws Exception {
        // The mobile number is URL-encoded so characters such as '+' survive in the query string.
        HttpURLConnection c = (HttpURLConnection) new URL(page + "&login=" + java.net.URLEncoder.encode(AppStart.user.mobile, "UTF-8")).openConnection();
        // Redirects are not followed, so the 302's Location, carrying the answer back to the app,
        // can be handed to the WebViewClient.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    private static DashboardNew dashboardOrNull(MainActivity main) {
        // Returns the first DashboardNew among the main screen's fragments, or null while it is
        // not yet added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DashboardNew) return (DashboardNew) f;
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
