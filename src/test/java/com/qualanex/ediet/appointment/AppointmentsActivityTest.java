/*
 * Drives the appointments flow against the local server, which is reset before each test. A
 * recorded payment and an access refresh grant history and reschedule, and the drawer then opens
 * AppointmentsActivity. book opens BookAppointment twice from the list's button for tomorrow and
 * picks free slots through pickSlot; the server's appointment records are then checked.
 * clickUpcoming opens the Call booking's sheet, and the test moves that booking to another slot,
 * waiting until the server's start time changes.
 */
package com.qualanex.ediet.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.shawnlin.numberpicker.NumberPicker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static com.qualanex.ediet.AppStart.lay;
import static com.qualanex.ediet.AppStart.walk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the drawer's "My Appointments", book two appointments, reschedule one, and see them listed. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsActivityTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        // A reset store means user.records("appointments") counts only this test's bookings.
        LocalServer.store().reset();
    }

    @Test
    public void bookRescheduleAndList() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = AppStart.user;
        LocalServer.store().recordPayment(user.id, 1);
        Tools.refreshAccessControls(main);
        // Polls until the refreshed access answer grants both checks the list and its reschedule
        // sheet use.
        AppStart.idle(() -> Tools.showAppointmentHistory(main) && Tools.showReschedule(main));

        NavigationView nav = main.findViewById(R.id.nav_view);
        // It is the measurements menu item that leads to AppointmentsActivity, as the assertion
        // below confirms.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.measurements));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppointmentsActivity.class.getName(), next.getComponent().getClassName());
        AppointmentsActivity list = Robolectric.buildActivity(AppointmentsActivity.class, next).setup().get();
        // With no bookings yet, the list shows its noData view.
        AppStart.idle(() -> list.findViewById(R.id.noData) != null && list.findViewById(R.id.noData).isShown());

        String tomorrow = LocalDate.now().plusDays(1).format(Store.DATE);
        book(list, tomorrow, 0, "Call", "");
        book(list, tomorrow, 1, "Video Call", "Bring my reports");
        List<JSONObject> held = user.records("appointments");
        assertEquals(2, held.size());
        assertTrue(texts(list).contains("Video Call\n") && texts(list).contains("Bring my reports"));

        // Reschedule the first one from its sheet, to the slot after the two booked ones.
        String before = held.get(0).getString("start");
        clickUpcoming(list, "Call");
        TextView reschedule = ShadowDialog.getLatestDialog().findViewById(R.id.reschedule);
        reschedule.performClick();
        Intent move = shadowOf(list).getNextStartedActivity();
        assertEquals("Call", move.getStringExtra("type"));
        BookAppointment again = Robolectric.buildActivity(BookAppointment.class, move).setup().get();
        pickSlot(again, 2);
        again.findViewById(R.id.book).performClick();
        // Polls the server's record for the first booking until its start changes.
        AppStart.idle(() -> !held.get(0).optString("start").equals(before));
        assertEquals("Confirmed", held.get(0).getString("status"));
    }

    // Opens booking from the list's button, makes the harmless slip of booking with no slot first, then books the n-th free slot.
    private static void book(AppointmentsActivity list, String date, int n, String type, String note) throws Exception {
        list.findViewById(R.id.fab).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        BookAppointment book = Robolectric.buildActivity(BookAppointment.class, open).setup().get();
        // Waits until the latest dialog, shown during setup, is no longer showing, so the slot and
        // type dialogs opened later become the latest ones.
        AppStart.idle(() -> !ShadowDialog.getLatestDialog().isShowing());
        book.findViewById(R.id.book).performClick();
        assertEquals("Please select a time slot!", ShadowToast.getTextOfLatestToast());
        ((TextView) book.findViewById(R.id.date)).setText(Tools.getUSDateFormat(date));
        pickSlot(book, n);
        book.findViewById(R.id.type).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker values = picker.findViewById(R.id.number_picker);
        String[] shown = values.getDisplayedValues();
        // Selects the index whose displayed label equals type; if no label matches, the picker
        // keeps its current value.
        for (int i = 0; i < shown.length; i++) if (shown[i].equals(type)) values.setValue(i);
        picker.findViewById(R.id.done).performClick();
        ((TextView) book.findViewById(R.id.note)).setText(note);
        book.findViewById(R.id.book).performClick();
        // The "Booking..." dialog shows first; wait for the calendar question the answer brings, then decline it.
        AppStart.idle(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "Do you want to add this appointment to your calendar?".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
        // The booking screen finishes with result code 99, which is handed to the list by hand
        // because the two activities were built separately.
        AppStart.idle(book::isFinishing);
        assertEquals(99, shadowOf(book).getResultCode());
        shadowOf(list).receiveResult(open, 99, null);
        AppStart.idle(() -> texts(list).contains(type));
    }

    // Taps the time field; once the slots arrive, taps the n-th free one.
    private static void pickSlot(BookAppointment book, int n) {
        book.findViewById(R.id.time).performClick();
        // Waits for the slot dialog to show at least one enabled slot before indexing it; an n
        // beyond the free slots throws IndexOutOfBoundsException.
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recAppointment) != null
                && !free(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty());
        free(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(n).performClick();
        AppStart.idle(() -> ((TextView) book.findViewById(R.id.time)).length() > 0);
    }

    /**
     * Collects the enabled views with id txtTiming in the order walk visits them; disabled slots
     * are left out, so n counts only free slots.
     */
    private static List<View> free(View root) {
        List<View> l = new ArrayList<>();
        walk(lay(root), v -> {
            if (v.getId() == R.id.txtTiming && v.isEnabled()) l.add(v);
        });
        return l;
    }

    private static void clickUpcoming(AppointmentsActivity list, String type) {
        View[] row = new View[1];
        // Takes the first TextView whose whole text equals type, so "Call" does not match "Video
        // Call"; if none matches, item is null and the loop throws.
        walk(lay(list.findViewById(R.id.re_upcoming)), v -> {
            if (row[0] == null && v instanceof TextView && type.contentEquals(((TextView) v).getText())) row[0] = v;
        });
        View item = row[0];
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.lyt_parent).performClick();
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reschedule) != null);
    }

    private static String texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }
}
