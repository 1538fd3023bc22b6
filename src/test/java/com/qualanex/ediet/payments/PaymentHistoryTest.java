/*
 * Tests the payment history opened from the Me tab: listing plans, Extend, Renew and Freeze. A
 * fresh store gets one ended plan and one running plan for the signed-in user. Access controls are
 * refreshed so seven freeze days are allowed. Extend and Renew are found by label among the list's
 * buttons. Freeze is tried with no dates, with ten days (refused) and with three days (accepted).
 * The test checks the frozen days, the plan's new end date and the remaining allowance. The main
 * looper's clock is moved two seconds before taps, because the list debounces them.
 */
package com.qualanex.ediet.payments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import localserver.LocalServer;
import localserver.Store;

import static com.qualanex.ediet.AppStart.lay;
import static com.qualanex.ediet.AppStart.walk;
import static com.qualanex.ediet.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's payment history lists a running and an ended plan, offers Extend and Renew, and freezes within the allowed days. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        LocalServer.store().reset();
    }

    @Test
    public void listExtendRenewAndFreeze() throws Exception {
        MainActivity main = AppStart.signedIn();
        // Read through getAll and String.valueOf so the id parses whether the preference holds a
        // string or a number.
        int userId = Integer.parseInt(String.valueOf(Tools.getGeneralSharedPref(main).getAll().get("userId")));
        Store.Payment ended = LocalServer.store().recordPayment(userId, 2);
        // Program 2 ran from 100 days ago to 11 days ago, so it has ended and is offered for
        // renewal.
        ended.start = LocalDate.now().minusDays(100);
        ended.end = LocalDate.now().minusDays(11);
        Store.Payment running = LocalServer.store().recordPayment(userId, 1);
        Tools.refreshAccessControls(main);
        // Waits until the refreshed allowance of 7 freeze days is stored. The later 7 and 4 checks
        // depend on it.
        AppStart.idle(() -> Tools.getGeneralSharedPref(main).getInt("access_freeze_days", 0) == 7);

        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.payment_history_label) != null);
        main.findViewById(R.id.payment_history_label).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentHistory.class.getName(), next.getComponent().getClassName());
        PaymentHistory history = Robolectric.buildActivity(PaymentHistory.class, next).setup().get();
        AppStart.idle(() -> texts(history.getWindow().getDecorView()).contains("Renew"));
        String shown = texts(history.getWindow().getDecorView());
        assertTrue(shown.contains("Weight Loss - 1 Month") && shown.contains("Diabetes Care - 3 Months") && shown.contains("Extend"));

        // Extend offers the clinic's plans in a sheet; Renew opens checkout for the ended plan.
        wait2s();
        click(history, "Extend");
        // The Extend sheet counts as loaded once a plan price appears in it.
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("11999 INR"));
        ShadowDialog.getLatestDialog().dismiss();
        click(history, "Renew");
        AppStart.idle(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent renew = shadowOf(history).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), renew.getComponent().getClassName());
        // Renew passes the ended plan's program id to checkout.
        assertEquals("2", renew.getStringExtra("programId"));

        // Freeze the running plan: no dates (a slip), then ten days (over the seven allowed), then three.
        View row = rowOf(history, "Weight Loss - 1 Month");
        wait2s();
        row.findViewById(R.id.details).performClick();
        AppStart.idle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.freeze) != null);
        View freeze = ShadowDialog.getLatestDialog().findViewById(R.id.freeze);
        assertEquals(View.VISIBLE, freeze.getVisibility());
        wait2s();
        freeze.performClick();
        AppStart.idle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Confirming with no dates picked is refused with a toast.
        sheet.findViewById(R.id.confirm).performClick();
        assertEquals("Please select start and end dates", ShadowToast.getTextOfLatestToast());
        // The end date before freezing, so the extension can be checked later.
        LocalDate end = running.end;
        // Tomorrow through ten days from now is ten days counting both ends, more than the 7
        // allowed.
        pick(sheet.findViewById(R.id.startDate), LocalDate.now().plusDays(1));
        pick(sheet.findViewById(R.id.endDate), LocalDate.now().plusDays(10));
        sheet.findViewById(R.id.confirm).performClick();
        AppStart.idle(() -> "You can freeze for 7 more days only".equals(ShadowToast.getTextOfLatestToast()));

        // The row is looked up again so the tap reaches the row currently bound in the list.
        row = rowOf(history, "Weight Loss - 1 Month");
        wait2s();
        row.findViewById(R.id.details).performClick();
        // Waits for a new details dialog. The old refused sheet would also pass the freeze check.
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.freeze) != null);
        wait2s();
        ShadowDialog.getLatestDialog().findViewById(R.id.freeze).performClick();
        AppStart.idle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        pick(again.findViewById(R.id.startDate), LocalDate.now().plusDays(1));
        // Tomorrow through three days from now is 3 days.
        pick(again.findViewById(R.id.endDate), LocalDate.now().plusDays(3));
        again.findViewById(R.id.confirm).performClick();
        AppStart.idle(() -> "Package Freezed!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, running.frozenDays);
        // The plan's end moves later by the three frozen days, and the allowance drops from 7 to
        // 4.
        assertEquals(end.plusDays(3), running.end);
        AppStart.idle(() -> Tools.getGeneralSharedPref(main).getInt("access_freeze_days", 0) == 4);
    }

    // The list ignores taps closer than a second apart; the test's clock moves only when told.
    private static void wait2s() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private static void pick(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, hence the minus one.
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Waits until the chosen date is written into the field.
        AppStart.idle(() -> ((TextView) field).length() > 0);
    }

    private static void click(Activity a, String label) {
        View[] b = new View[1];
        // Only visible views with the extension id and the exact label count. If none matches,
        // b[0] stays null and the tap throws.
        walk(lay(a.getWindow().getDecorView()), v -> {
            if (v.getId() == R.id.extension_id && v.isShown() && label.contentEquals(((TextView) v).getText())) b[0] = v;
        });
        b[0].performClick();
    }

    private static View rowOf(Activity a, String name) {
        View[] row = new View[1];
        walk(lay(a.findViewById(R.id.payment_history_rv_id)), v -> {
            if (v.getId() == R.id.packageName_id && name.contentEquals(((TextView) v).getText())) row[0] = v;
        });
        View r = row[0];
        while (!(r.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) r = (View) r.getParent();
        return r;
    }
}
