/*
 * One scenario run against the local server store. It adds to the store an offer, two upcoming
 * sessions and three paying referred users, and grants this user access to offers, programs and
 * referrals. It then checks what the home screen lists, saves a weight through AddProgressActivity
 * and sees it on home, and redeems a referral offer from its sheet. Shared state runs through the
 * store and the signed-in MainActivity. The helpers space taps two seconds apart, re-read the
 * dashboard through a tab switch, and lay out card rows so their views exist.
 */
package com.qualanex.ediet.bottomtabs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.bodycomposition.AddProgressActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home shows the clinic's goals, offers, programs and the user's sessions from the server; the weight is updated from it and a referral offer redeemed. */
@RunWith(RobolectricTestRunner.class)
public class DashboardNewTest {

    @Test
    public void homeShowsServerDataUpdatesWeightRedeemsOffer() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store s = LocalServer.store();
        // The store user is found from the userId kept in the general shared preferences, parsed
        // as an int.
        Store.User user = s.user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        // Its expiry comes from Tools.getFormattedDateAddDates(10). The store already holds a
        // "Welcome offer", so this one is expected second in the offers row.
        s.clinicOf(user).offers.add(new JSONObject().put("id", 2).put("name", "Festive offer").put("content", "15% off any plan")
                .put("code", "FEST15").put("program_id", "2").put("offer_type", 2).put("promo_type", 2).put("discount", "15")
                .put("exp_date", Tools.getFormattedDateAddDates(10)).put("image", ""));
        // One session is one day ahead and the other three days ahead, so the first card is
        // tomorrow's follow-up call.
        user.records("sessions").add(session("501", "Follow-up call", 1));
        user.records("sessions").add(session("502", "Diet review", 3));
        // Creates three users referred by this one, each on dietitian 1 with a recorded payment.
        // Their phone numbers differ only in the last digit, 1 to 3.
        for (int i = 1; i <= 3; i++) {
            Store.User friend = s.newUser("+91-980000000" + i);
            friend.referredBy = user.id;
            friend.dietitianId = 1;
            s.recordPayment(friend.id, 1);
        }
        // The clinic opens offers and programs to this user; the app reads its access again.
        s.grant(user.id, "Offers.View", "Offers.Apply", "Package.View", "Refer.View");
        // Access is re-read only after the grant, because the app would otherwise keep the old
        // access values.
        Tools.refreshAccessControls(main);
        // Passes AppStart.idle the condition that Tools.showPrograms(main) is true before home is
        // opened.
        AppStart.idle(() -> Tools.showPrograms(main));
        // Home is re-entered so the dashboard reads the newly seeded data.
        home(main);

        RecyclerView offers = main.findViewById(R.id.offers_re), programs = main.findViewById(R.id.programs_re),
                sessions = main.findViewById(R.id.appointments_re);
        // All three rows must reach two items before any card is read, because their data arrives
        // from the server.
        AppStart.idle(() -> offers.getAdapter().getItemCount() == 2 && programs.getAdapter().getItemCount() == 2
                && sessions.getAdapter().getItemCount() == 2);
        assertEquals("Goal 10000 Steps", text(main, R.id.stepsgoal));
        assertEquals("Goal 8 Glasses", text(main, R.id.waterGoal));
        assertEquals("Welcome offer", text(card(offers, 0), R.id.name));
        assertEquals("Festive offer", text(card(offers, 1), R.id.name));
        assertEquals("Weight Loss - 1 Month", text(card(programs, 0), R.id.text));
        assertEquals("Diabetes Care - 3 Months", text(card(programs, 1), R.id.text));
        assertEquals("Follow-up call", text(card(sessions, 0), R.id.name));
        // The session was stored in UTC, so this checks that the card shows it back at 09:30 to
        // 10:15 local time.
        assertEquals("09:30 AM - 10:15 AM", text(card(sessions, 0), R.id.time));
        // The first session starts one day from today, so its date is tomorrow in the app's US
        // format.
        assertEquals(Tools.getUSDateFormat(LocalDate.now().plusDays(1).toString()), text(card(sessions, 0), R.id.date));
        assertEquals("Diet review", text(card(sessions, 1), R.id.name));

        click(main.findViewById(R.id.updateWeight));
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that intent by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AddProgressActivity.class.getName(), started.getComponent().getClassName());
        AddProgressActivity progress = Robolectric.buildActivity(AddProgressActivity.class, started).setup().get();
        AppStart.idle(() -> true);
        progress.findViewById(R.id.save).performClick();
        // Saving with the weight box empty only raises this toast and leaves the screen open.
        assertEquals("Please enter weight!", ShadowToast.getTextOfLatestToast());
        ((EditText) progress.findViewById(R.id.weight)).setText("72.5");
        progress.findViewById(R.id.save).performClick();
        // The save goes to the server, so AppStart.idle is given the screen's finishing as its
        // condition.
        AppStart.idle(progress::isFinishing);
        // The new weight must be the newest entry in the user's "weight" records.
        assertEquals("72.5", user.records("weight").get(user.records("weight").size() - 1).getString("weight"));
        home(main);
        // The current weight shows only after home has been reloaded.
        AppStart.idle(() -> "72.5".equals(text(main, R.id.currentWeight)));
        assertEquals("Last updated on " + Tools.getUSDateFormat(Tools.getFormattedDateToday()), text(main, R.id.lastUpdated));

        // The referral offers row is kept hidden by the screen; its cards are laid out to reach their sheet.
        RecyclerView referral = main.findViewById(R.id.referral_re);
        // Tapping the first referral card's image opens the bottom sheet for that offer.
        click(card(referral, 0).findViewById(R.id.backImage));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Free consultation", text(sheet.findViewById(R.id.name)));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.redeem).getVisibility());
        // Redeem asks for confirmation, and the positive button of that alert sends the
        // redemption.
        sheet.findViewById(R.id.redeem).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server holds the redemption; the congratulations dialog that follows plays a sound this JVM's media player can't open.
        AppStart.idle(() -> user.redeemed.contains(1));
        // Offer 1 is now in the user's redeemed set on the server.
        assertTrue(user.redeemed.contains(1));
    }

    // Home again from the Me tab: the dashboard is read afresh.
    private static void home(MainActivity main) {
        // Leaving for the Me tab and coming back re-creates the home view.
        click(main.findViewById(R.id.more));
        click(main.findViewById(R.id.home));
    }

    // The screen ignores a second tap within a second.
    private static void click(View v) {
        // Moves the main looper's clock two seconds ahead, so each tap lands more than a second
        // after the last and is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        AppStart.idle(() -> true);
    }

    // The home screen's card rows show one card at a time: the row is scrolled to the card and laid out.
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measured 1080 wide and at most 1000 high. Without a measure and layout pass the row has
        // no view holders, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // 09:30 to 10:15 here, sent in UTC as the server keeps it.
    private static JSONObject session(String id, String name, int inDays) throws Exception {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        // For example, in a zone at +05:30, tomorrow's 09:30 is stored as 04:00 UTC on the same
        // date.
        ZonedDateTime start = LocalDate.now().plusDays(inDays).atTime(9, 30).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC);
        // The end is 45 minutes after the start, which the card shows as 10:15 AM.
        return new JSONObject().put("id", id).put("session_id", "1").put("session", name).put("package", "").put("status", "Confirmed")
                .put("notes", "").put("type", "Video Call").put("amount", "0").put("currency", "INR").put("vcType", "0").put("vcLink", "")
                .put("start", start.format(f)).put("end", start.plusMinutes(45).format(f));
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(MainActivity a, int id) {
        return text(a.findViewById(id));
    }

    /**
     * Throws ClassCastException if the view found is not a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
