/*
 * Drives a bundle from the programs list to the payment step. The user is granted Package.View and
 * Package.Price, opens programs from the Me tab and picks "Fit Start Bundle". The test checks the
 * bundle's price, sessions and extras, and that checkout needs the terms document agreed. It then
 * tries paying with zero and with five clinic credits. Each screen is built by hand from the
 * intent the previous one started. The card helper finds a view by its shown text and climbs up to
 * its enclosing card.
 */
package com.qualanex.ediet.bundles;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.programs.ProgramsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import localserver.LocalServer;

import static com.qualanex.ediet.AppStart.lay;
import static com.qualanex.ediet.AppStart.walk;
import static com.qualanex.ediet.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A bundle's sessions and extras shown, its documents agreed, credits checked; it stays unbought without a payment. */
@RunWith(RobolectricTestRunner.class)
public class BundleDetailsActivityTest {

    @Before
    public void cleanServer() {
        LocalServer.start();
        // A reset store means the user owns no bundles, which the last assertion depends on.
        LocalServer.store().reset();
    }

    @Test
    public void bundleCheckout() throws Exception {
        MainActivity main = AppStart.signedIn();
        // String.valueOf accepts the userId whether the preference holds it as text or as a
        // number.
        int userId = Integer.parseInt(String.valueOf(Tools.getGeneralSharedPref(main).getAll().get("userId")));
        LocalServer.store().grant(userId, "Package.View", "Package.Price");
        Tools.refreshAccessControls(main);
        // Passes AppStart.idle the condition Tools.showPrograms(main) before the Me tab is used.
        AppStart.idle(() -> Tools.showPrograms(main));

        main.findViewById(R.id.more).performClick();
        AppStart.idle(() -> main.findViewById(R.id.program_layout) != null);
        main.findViewById(R.id.program_layout).performClick();
        ProgramsActivity programs = Robolectric.buildActivity(ProgramsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Programs load from the server, so the list is not read until "Consult Pack" appears
        // among the window's texts.
        AppStart.idle(() -> texts(programs.getWindow().getDecorView()).contains("Consult Pack"));
        card(programs, "Fit Start Bundle").performClick();
        BundleDetailsActivity details = Robolectric.buildActivity(BundleDetailsActivity.class, shadowOf(programs).getNextStartedActivity()).setup().get();
        AppStart.idle(() -> texts(details.getWindow().getDecorView()).contains("1499 INR"));
        // The arrow expands the details, which adds the session list with "Fitness Assessment".
        details.findViewById(R.id.arrow).performClick();
        AppStart.idle(() -> texts(details.getWindow().getDecorView()).contains("Fitness Assessment"));
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.contains("Diet Consultation") && shown.contains("Recipe book"));

        details.findViewById(R.id.buyNow).performClick();
        BundleCheckoutActivity checkout = Robolectric.buildActivity(BundleCheckoutActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        AppStart.idle(() -> checkout.findViewById(R.id.check_agree).isShown());
        assertEquals("Fit Start Bundle", ((TextView) checkout.findViewById(R.id.bundleName)).getText().toString());
        checkout.findViewById(R.id.pay_now).performClick();
        // Without agreement, pay_now is refused with this toast.
        assertEquals("Please agree to the terms and conditions!", ShadowToast.getTextOfLatestToast());
        checkout.findViewById(R.id.terms).performClick();
        Intent document = shadowOf(checkout).getNextStartedActivity();
        assertEquals("Consent Form", document.getStringExtra("documentName"));
        // Hands the checkout a result for the document screen, with request code 100 and
        // documentId "1" as extras.
        shadowOf(checkout).receiveResult(document, 100, new Intent().putExtra("documentId", "1"));

        // The clinic has no credits left: the no-credits dialog. With credits, the gateway is asked for the payment.
        LocalServer.store().clinics.get(1).credits = 0;
        checkout.findViewById(R.id.pay_now).performClick();
        // The no-credits dialog is recognised by its login view.
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.login) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        LocalServer.store().clinics.get(1).credits = 5;
        checkout.findViewById(R.id.pay_now).performClick();
        // peekNextStartedActivity leaves the intent in place, so it can still be taken on the next
        // line.
        AppStart.idle(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertTrue(shadowOf(checkout).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay"));
        // Reaching the gateway is not a purchase: with no payment completed, the user has no
        // bundle records.
        assertTrue(LocalServer.store().user(userId).records("bundles").isEmpty());
    }

    private static View card(Activity a, String text) {
        // A one-element array lets the lambda store its match.
        View[] hit = new View[1];
        walk(lay(a.getWindow().getDecorView()), v -> {
            // The null check keeps the first visible text that matches, in walk order.
            if (hit[0] == null && v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) hit[0] = v;
        });
        // If no text matched, r is null and the climb throws NullPointerException. Otherwise the
        // climb goes up parents until a view with id card is found.
        View r = hit[0];
        while (r.getId() != R.id.card) r = (View) r.getParent();
        return r;
    }
}
