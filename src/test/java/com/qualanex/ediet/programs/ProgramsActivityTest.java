/*
 * Walks a purchase from the Me tab to checkout against a reset local store. Permissions are
 * granted so programs show, and a plan's duration card is picked from the third tab's program. A
 * coupon is refused and then accepted, and paying is blocked until terms are agreed. Pressing pay
 * records a pending payment and starts the gateway's activity, but chat access stays off until the
 * store records a payment and access controls are refreshed. The card and texts helpers find views
 * by the text shown across the whole window.
 */
package com.qualanex.ediet.programs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.general.UpdatedTermsActivity;
import com.qualanex.ediet.payments.CheckoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static com.qualanex.ediet.AppStart.lay;
import static com.qualanex.ediet.AppStart.walk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Programs listed, a plan's terms accepted, a promo code checked, credits checked; unpaid until a payment is reported. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsActivityTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        LocalServer.store().reset();
    }

    @Test
    public void buyPlanStaysUnpaidUntilPaymentReported() throws Exception {
        MainActivity main = AppStart.signedIn();
        // getAll with String.valueOf lets the id parse whether the preference holds a string or a
        // number.
        int userId = Integer.parseInt(String.valueOf(Tools.getGeneralSharedPref(main).getAll().get("userId")));
        // The wait below expects Tools.showPrograms to turn true once these grants are refreshed.
        LocalServer.store().grant(userId, "Package.View", "Package.Price", "Offers.Apply");
        Tools.refreshAccessControls(main);
        AppStart.idle(() -> Tools.showPrograms(main));

        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.program_layout) != null);
        main.findViewById(R.id.program_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ProgramsActivity programs = Robolectric.buildActivity(ProgramsActivity.class, next).setup().get();
        AppStart.idle(() -> texts(programs).contains("Fit Start Bundle"));
        ((TabLayout) programs.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppStart.idle(() -> texts(programs).contains("Diabetes Care - 3 Months"));
        card(programs, "Weight Loss - 1 Month").performClick();
        ProgramDetailsActivity details = Robolectric.buildActivity(ProgramDetailsActivity.class, shadowOf(programs).getNextStartedActivity()).setup().get();
        // The details show the 4999 INR price before a duration card is taken.
        AppStart.idle(() -> texts(details).contains("4999 INR"));
        View[] plan = new View[1];
        // Keeps only the first view with id card found in the laid-out duration list. Later cards
        // are ignored.
        walk(lay(details.findViewById(R.id.duration_re)), v -> {
            if (plan[0] == null && v.getId() == R.id.card) plan[0] = v;
        });
        plan[0].performClick();
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Checkout is ready once the agree box is shown and the gateway key has arrived as a
        // non-empty string.
        AppStart.idle(() -> checkout.findViewById(R.id.checkAgree).isShown() && !checkout.getRAZOR_PAY_API_KEY().isEmpty());

        // A wrong code is refused; the clinic's code takes 10% off.
        TextView code = checkout.findViewById(R.id.code);
        code.setText("SAVE99");
        checkout.findViewById(R.id.apply).performClick();
        AppStart.idle(() -> checkout.findViewById(R.id.error).isShown());
        assertEquals("Invalid or expired coupon code", ((TextView) checkout.findViewById(R.id.error)).getText().toString());
        code.setText("WELCOME10");
        checkout.findViewById(R.id.apply).performClick();
        AppStart.idle(() -> checkout.findViewById(R.id.couponDiscountLayout).isShown());
        // 10% of 4999 is 499.9, leaving 4499.1, so the total text must begin with that.
        assertTrue(((TextView) checkout.findViewById(R.id.amount_total)).getText().toString().startsWith("4499.1"));

        checkout.findViewById(R.id.pay_now).performClick();
        // Paying without the box ticked only raises a toast.
        assertEquals("Please agree to the terms and conditions!", ShadowToast.getTextOfLatestToast());
        checkout.findViewById(R.id.terms).performClick();
        UpdatedTermsActivity terms = Robolectric.buildActivity(UpdatedTermsActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        AppStart.idle(() -> texts(terms).contains("Terms of Weight Loss - 1 Month"));
        terms.findViewById(R.id.agree).performClick();
        AppStart.idle(terms::isFinishing);
        // Agreeing on the terms screen stores exactly one tnc record for the user.
        assertEquals(1, LocalServer.store().user(userId).records("tnc").size());

        ((CheckBox) checkout.findViewById(R.id.agree)).setChecked(true);
        checkout.findViewById(R.id.pay_now).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still consume
        // it.
        AppStart.idle(() -> !LocalServer.store().paymentsOf(userId).isEmpty() && shadowOf(checkout).peekNextStartedActivity() != null);
        assertTrue(shadowOf(checkout).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay"));
        List<Store.Payment> held = LocalServer.store().paymentsOf(userId);
        // The payment is held as pending at the discounted amount, within 0.01, and chat access is
        // still off.
        assertEquals("pending", held.get(0).status);
        assertEquals(4499.1, held.get(0).amount, 0.01);
        assertFalse(Tools.getGeneralSharedPref(main).getBoolean("access_chat", false));

        // The gateway can't be reached here; once a payment is reported the plan's access comes with it.
        LocalServer.store().recordPayment(userId, 1);
        // The refresh after the recorded payment must set access_chat, and appointment history
        // then shows.
        Tools.refreshAccessControls(main);
        AppStart.idle(() -> Tools.getGeneralSharedPref(main).getBoolean("access_chat", false));
        assertTrue(Tools.showAppointmentHistory(main));
    }

    /**
     * Finds the first shown TextView whose text equals the given text, then climbs parents to the
     * nearest view with id card. If nothing matches, hit stays null and r.getId() throws.
     */
    private static View card(Activity a, String text) {
        View[] hit = new View[1];
        walk(lay(a.getWindow().getDecorView()), v -> {
            if (hit[0] == null && v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) hit[0] = v;
        });
        View r = hit[0];
        while (r.getId() != R.id.card) r = (View) r.getParent();
        return r;
    }

    /**
     * Returns AppStart.texts over the window's decor view, which callers search with contains
     * while waiting for content.
     */
    private static String texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }
}
