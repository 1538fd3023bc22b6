/*
 * Signs in against the local server, turns on the clinic's session feature and records a plan
 * payment, then walks screen by screen from the navigation menu through the services list, the
 * booking screen and the service chooser to the slot dialog. Each screen is built by hand from the
 * intent the one before it started, and a chosen service travels back through a result intent. The
 * checks read the free label and flatten the slot dialog with slots(), while row() and texts()
 * find views by their text. The time zone is fixed before the test and restored afterwards, so the
 * expected clock times rely on that order.
 */
package com.qualanex.ediet.appointment.booksession;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.appointment.sessions.ServicesActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.TimeZone;

import localserver.LocalServer;
import localserver.Store;

import static com.qualanex.ediet.AppStart.lay;
import static com.qualanex.ediet.AppStart.walk;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A session that the plan covers is labelled free for the plan's dates. The slot picker shows the dietitian's slots in the device's time, grouped by hour into morning, afternoon, evening and night, in time order; taken slots can't be picked. */
@RunWith(RobolectricTestRunner.class)
public class BookServiceActivityTest {
    /**
     * Taken when the instance is built, before cleanUpServer changes the default, so restore can
     * put back the zone the run started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void cleanServer() {
        // The server must be running before its store can be reset.
        LocalServer.start();
        LocalServer.store().reset();
        // A zone that stays at UTC+2 all year, so the expected slot times come out the same on any
        // day and on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Johannesburg"));
    }

    // The zone, the clinic's session feature and the plan bought here stay out of the tests that follow.
    @After
    public void restore() {
        TimeZone.setDefault(zone);
        LocalServer.store().reset();
    }

    @Test
    public void slotsAreGroupedByLocalHourInTimeOrder() throws Exception {
        MainActivity main = AppStart.signedIn();
        // The clinic feature and the payment are both set up before access is refreshed, because
        // the refresh reads them from the server.
        LocalServer.store().clinics.get(1).features.put("session", true);
        LocalServer.store().recordPayment(AppStart.user.id, 1);
        Tools.refreshAccessControls(main);
        // The refresh finishes later, so the test waits until both the stored flag and the booking
        // check report access.
        AppStart.idle(() -> Tools.getGeneralSharedPref(main).getBoolean("sessions_access", false) && Tools.showBookAppointment(main));
        // Another client of the dietitian holds 10:30-11:00 UTC tomorrow (12:30 here).
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The second user shares dietitian 1, so their confirmed session takes up one of that
        // dietitian's slots.
        Store.User other = LocalServer.store().newUser("+91-9000000001");
        other.dietitianId = 1;
        // LocalDate's toString gives yyyy-MM-dd, so each value reads like "2024-…-… 10:30", a date
        // and a 24-hour time.
        other.records("sessions").add(new JSONObject().put("id", "1").put("status", "Confirmed")
                .put("start", tomorrow + " 10:30").put("end", tomorrow + " 11:00"));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.measurements, 0);
        // The menu action only records a start intent. The services screen is built from that
        // intent here, and each later screen is built the same way.
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, AppStart.next(main)).setup().get();
        services.findViewById(R.id.bookService).performClick();
        BookServiceActivity book = Robolectric.buildActivity(BookServiceActivity.class, AppStart.next(services)).setup().get();
        ((TextView) book.findViewById(R.id.date)).setText(Tools.getUSDateFormat(tomorrow.format(Store.DATE)));
        // The tap starts the chooser. Its intent is kept because receiveResult has to be given the
        // request that the result answers.
        book.findViewById(R.id.serviceName).performClick();
        Intent choose = AppStart.next(book);
        SelectServiceActivity select = Robolectric.buildActivity(SelectServiceActivity.class, choose).setup().get();
        // The chooser loads its services from the server, so the test waits until the name is on
        // screen before it looks for the row.
        AppStart.idle(() -> texts(select.findViewById(R.id.re)).contains("Diet Consultation"));
        row(select, "Diet Consultation").findViewById(R.id.choose).performClick();
        // The chooser's own result intent, sent back with result code 99, is what fills in the
        // service on the booking screen.
        shadowOf(book).receiveResult(choose, 99, shadowOf(select).getResultIntent());

        // The service field updates only after the result has been handled, and the free label
        // depends on it.
        AppStart.idle(() -> "Diet Consultation".equals(((TextView) book.findViewById(R.id.serviceName)).getText().toString()));
        // The plan bought above covers the session: the label gives the plan's dates.
        TextView free = book.findViewById(R.id.dateLabel);
        assertEquals(View.VISIBLE, free.getVisibility());
        // The first 25 characters are exactly the fixed wording. The plan's dates follow them and
        // are left out of the comparison.
        assertEquals("This session is free from", free.getText().toString().substring(0, 25));
        book.findViewById(R.id.time).performClick();
        // Waiting for "Night" makes sure the last section has been filled, so the dialog is
        // complete when it is read.
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recAppointment) != null
                && slots(ShadowDialog.getLatestDialog()).contains("Night"));
        // The dietitian works 09:00-18:00 UTC in 30-minute slots: 11:00-19:30 in the device's zone (UTC+2).
        assertEquals("Morning: 11:00 AM 11:30 AM | Afternoon: 12:00 PM 12:30 PM (taken) 01:00 PM 01:30 PM 02:00 PM 02:30 PM 03:00 PM 03:30 PM"
                + " | Evening: 04:00 PM 04:30 PM 05:00 PM 05:30 PM 06:00 PM 06:30 PM | Night: 07:00 PM 07:30 PM", slots(ShadowDialog.getLatestDialog()));
    }

    // "Section: time time | ..." with a taken slot marked "(taken)".
    private static String slots(Dialog d) {
        // Builds one string per dialog. For example, the first section gives "Morning: 11:00 AM
        // 11:30 AM", and any later section starts with " | ".
        StringBuilder s = new StringBuilder();
        ViewGroup sections = (ViewGroup) lay(d.getWindow().getDecorView()).findViewById(R.id.recAppointment);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            // Each section's header comes from its txtAppointment view and is followed by a colon.
            s.append(i == 0 ? "" : " | ").append(((TextView) section.findViewById(R.id.txtAppointment)).getText()).append(":");
            walk(section, v -> {
                // Every txtTiming view under the section is added in walk order. A disabled view
                // is a slot that can't be picked and gets " (taken)".
                if (v.getId() == R.id.txtTiming) s.append(" ").append(((TextView) v).getText()).append(v.isEnabled() ? "" : " (taken)");
            });
        }
        return s.toString();
    }

    /**
     * Finds the list item that shows the given name: the first TextView whose text matches, then
     * up through its parents to the view whose parent is the RecyclerView.
     */
    private static View row(Activity a, String name) {
        View[] hit = new View[1];
        walk(lay(a.findViewById(R.id.re)), v -> {
            // The null check keeps the first match in walk order. contentEquals compares the
            // CharSequence directly, so styled text matches too.
            if (hit[0] == null && v instanceof TextView && name.contentEquals(((TextView) v).getText())) hit[0] = v;
        });
        View r = hit[0];
        while (!(r.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) r = (View) r.getParent();
        return r;
    }

    /**
     * Joins the text of every TextView under root, one per line, so that contains can check for a
     * name.
     */
    private static String texts(View root) {
        StringBuilder s = new StringBuilder();
        walk(lay(root), v -> {
            if (v instanceof TextView) s.append(((TextView) v).getText()).append('\n');
        });
        return s.toString();
    }
}
