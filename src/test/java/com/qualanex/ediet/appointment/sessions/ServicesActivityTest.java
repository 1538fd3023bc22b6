/*
 * Books two services from "My Sessions" on tomorrow's date, one covered by the plan and one
 * priced, and checks each path from the service chooser through terms acceptance to the booking
 * outcome. The helper open() takes the list's button through the chooser and the details screen to
 * a booking screen with the service filled in. pickSlotAndType() then takes the first free slot
 * and a session type and returns the slot's text, which the test later compares with the booked
 * row. Each screen is built by hand from the intent the screen before it started, and results are
 * sent back with receiveResult. The server store is reset before and after, so bookings don't
 * carry over.
 */
package com.qualanex.ediet.appointment.sessions;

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
import com.qualanex.ediet.appointment.booksession.BookServiceActivity;
import com.qualanex.ediet.appointment.booksession.SelectServiceActivity;
import com.qualanex.ediet.appointment.booksession.ServiceDetailsActivity;
import com.shawnlin.numberpicker.NumberPicker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import localserver.LocalServer;
import localserver.Store;

import static com.qualanex.ediet.AppStart.lay;
import static com.qualanex.ediet.AppStart.walk;
import static com.qualanex.ediet.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My Sessions" lists the services; one included in the plan is booked against its credits, one that isn't asks for payment. */
@RunWith(RobolectricTestRunner.class)
public class ServicesActivityTest {

    @Before
    public void cleanServer() {
        // The server must be running before its store can be reset.
        LocalServer.start();
        LocalServer.store().reset();
    }

    @After
    public void resetServer() {
        // Clears the feature flag, the payment and the bookings so they don't leak into other
        // tests.
        LocalServer.store().reset();
    }

    @Test
    public void bookWithCreditsOrPay() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = AppStart.user;
        // The session feature and the payment must both be in place before the refresh, because
        // the refresh reads them from the server.
        LocalServer.store().clinics.get(1).features.put("session", true);
        LocalServer.store().recordPayment(user.id, 1);
        Tools.refreshAccessControls(main);
        // The refresh completes later, so the test waits for both the saved flag and the booking
        // check.
        AppStart.idle(() -> Tools.getGeneralSharedPref(main).getBoolean("sessions_access", false) && Tools.showBookAppointment(main));

        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selecting the item through the activity's listener gives the same start intent as a tap
        // on the menu.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.measurements));
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // An empty-list view that is shown means no sessions are booked yet, which is the starting
        // state for the count checked later.
        AppStart.idle(() -> services.findViewById(R.id.noData) != null && services.findViewById(R.id.noData).isShown());

        // The date is written in the US format the booking screen's date field uses.
        String tomorrow = Tools.getUSDateFormat(LocalDate.now().plusDays(1).format(Store.DATE));
        // "Included" marks a service that the plan covers.
        BookServiceActivity book = open(services, tomorrow, "Diet Consultation", "Included");
        // A covered service books straight away, so the button doesn't ask for payment.
        assertEquals("Book Now", ((TextView) book.findViewById(R.id.book)).getText().toString());
        String slot = pickSlotAndType(book, "Video Call");
        book.findViewById(R.id.book).performClick();
        // Booking is refused with a toast until the terms have been accepted.
        assertEquals("Please accept the terms and conditions!", ShadowToast.getTextOfLatestToast());
        book.findViewById(R.id.terms).performClick();
        // Tapping the terms starts a document screen for document "1".
        Intent document = shadowOf(book).getNextStartedActivity();
        assertEquals("1", document.getStringExtra("documentId"));
        // Sending back result code 100 with the same documentId counts as acceptance, and the next
        // tap on book goes through.
        shadowOf(book).receiveResult(document, 100, new Intent().putExtra("documentId", "1"));
        book.findViewById(R.id.book).performClick();
        // Once the booking succeeds, a dialog offers to add the session to the calendar. The test
        // waits for that exact message.
        AppStart.idle(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null && ShadowDialog.getLatestDialog().isShowing()
                && "Do you want to add this session to your calendar?".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
        // After the neutral button is pressed, the booking screen finishes with result 99.
        AppStart.idle(book::isFinishing);
        assertEquals(99, shadowOf(book).getResultCode());
        List<JSONObject> held = user.records("sessions");
        assertEquals(1, held.size());
        // The session is stored against the name of the plan that was bought.
        assertEquals("Weight Loss - 1 Month", held.get(0).getString("package"));
        // A new intent naming the booking screen is used as the request, and result 99 makes the
        // list load its sessions again.
        shadowOf(services).receiveResult(new Intent(services, BookServiceActivity.class), 99, null);
        AppStart.idle(() -> texts(services.getWindow().getDecorView()).contains("Diet Consultation"));
        // The booked session in the list: its day and the slot's start and end (the consultation takes 30 minutes).
        View booked = row(services, "Diet Consultation");
        assertEquals("Date : " + tomorrow, ((TextView) booked.findViewById(R.id.date)).getText().toString());
        assertEquals(slot, ((TextView) booked.findViewById(R.id.startDate)).getText().toString());
        DateTimeFormatter ampm = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        // The end time is the start plus 30 minutes, in the same 12-hour format; for example,
        // "10:30 AM" gives "11:00 AM". Locale.US makes sure AM and PM parse.
        assertEquals(LocalTime.parse(slot, ampm).plusMinutes(30).format(ampm), ((TextView) booked.findViewById(R.id.endDate)).getText().toString());

        // Not part of the plan: the booking asks for payment, which the gateway can't take here; nothing is booked.
        BookServiceActivity pay = open(services, tomorrow, "Fitness Assessment", "944 INR");
        // A service with a price asks for payment instead of booking.
        assertEquals("Proceed To Payment", ((TextView) pay.findViewById(R.id.book)).getText().toString());
        pickSlotAndType(pay, "In Person");
        pay.findViewById(R.id.terms).performClick();
        // The terms are accepted in one step, by answering the document screen's intent right
        // away.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), 100, new Intent().putExtra("documentId", "1"));
        pay.findViewById(R.id.book).performClick();
        // Payment opens another activity. Its class name starting with com.razorpay shows that the
        // payment gateway was reached.
        AppStart.idle(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(shadowOf(pay).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay"));
        // The count is still one, so asking for payment stored no session.
        assertEquals(1, held.size());
    }

    // From the list's button to a chosen service on the booking screen; the details of the service are looked at first.
    private static BookServiceActivity open(ServicesActivity services, String date, String service, String label) {
        services.findViewById(R.id.bookService).performClick();
        Intent start = shadowOf(services).getNextStartedActivity();
        BookServiceActivity book = Robolectric.buildActivity(BookServiceActivity.class, start).setup().get();
        // Asking for a time before a date and a service are set only shows a toast.
        book.findViewById(R.id.time).performClick();
        assertEquals("Please select date and session first!", ShadowToast.getTextOfLatestToast());
        ((TextView) book.findViewById(R.id.date)).setText(date);
        book.findViewById(R.id.serviceName).performClick();
        Intent choose = shadowOf(book).getNextStartedActivity();
        SelectServiceActivity select = Robolectric.buildActivity(SelectServiceActivity.class, choose).setup().get();
        // The wait is always for "Fitness Assessment", whichever service is wanted, so the whole
        // list has loaded before the row is looked up.
        AppStart.idle(() -> texts(select.getWindow().getDecorView()).contains("Fitness Assessment"));
        View row = row(select, service);
        // The label is "Included" for a covered service and a price such as "944 INR" for one that
        // must be paid.
        assertTrue(texts(row).contains(label));
        row.findViewById(R.id.details).performClick();
        ServiceDetailsActivity details = Robolectric.buildActivity(ServiceDetailsActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The details screen is opened and checked for the service's name before the same row's
        // choose button is used.
        AppStart.idle(() -> texts(details.getWindow().getDecorView()).contains(service));
        row.findViewById(R.id.choose).performClick();
        // Choosing ends the chooser with result code 99 and its result intent, and that intent is
        // then handed to the booking screen.
        assertEquals(99, shadowOf(select).getResultCode());
        shadowOf(book).receiveResult(choose, 99, shadowOf(select).getResultIntent());
        // The agreement checkbox shows up only after the service is set, so the helper returns a
        // screen that is ready for terms and booking.
        AppStart.idle(() -> service.equals(((TextView) book.findViewById(R.id.serviceName)).getText().toString())
                && book.findViewById(R.id.checkAgree).isShown());
        return book;
    }

    // The slot's time as the list showed it.
    private static String pickSlotAndType(BookServiceActivity book, String type) {
        // A time can be picked only once the date and the service are set, and open() makes sure
        // both are.
        book.findViewById(R.id.time).performClick();
        View[] slot = new View[1];
        AppStart.idle(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || d.findViewById(R.id.recAppointment) == null) return false;
            walk(lay(d.getWindow().getDecorView()), v -> {
                // The first enabled txtTiming view in walk order is the earliest slot that isn't
                // taken.
                if (slot[0] == null && v.getId() == R.id.txtTiming && v.isEnabled()) slot[0] = v;
            });
            // Returning false keeps the wait going until the dialog and a free slot are both
            // there.
            return slot[0] != null;
        });
        slot[0].performClick();
        book.findViewById(R.id.type).performClick();
        // The type field opens a dialog with a number picker.
        AppStart.idle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.number_picker) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker values = picker.findViewById(R.id.number_picker);
        String[] shown = values.getDisplayedValues();
        // Selects the index whose displayed value matches the type. If nothing matches, the picker
        // keeps its current value and the check on the type field below fails.
        for (int i = 0; i < shown.length; i++) if (shown[i].equals(type)) values.setValue(i);
        picker.findViewById(R.id.done).performClick();
        assertEquals(type, ((TextView) book.findViewById(R.id.type)).getText().toString());
        return ((TextView) slot[0]).getText().toString();
    }

    /**
     * Finds the first TextView with the given name, then walks up to the item view that is the
     * RecyclerView's direct child, so its other fields can be read.
     */
    private static View row(Activity a, String name) {
        View[] hit = new View[1];
        walk(lay(a.findViewById(R.id.re)), v -> {
            if (hit[0] == null && v instanceof TextView && name.contentEquals(((TextView) v).getText())) hit[0] = v;
        });
        View r = hit[0];
        while (!(r.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) r = (View) r.getParent();
        return r;
    }
}
