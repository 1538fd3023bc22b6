/*
 * Builds a referral setup in the local store, then checks the refer screen's offer and the history
 * list. Four new users apply the signed-in user's code, and three of them get payments. The single
 * offer is redeemed and its row then shows redeemed; the history lists all four with their status.
 * Lists are measured and laid out by hand so their children exist.
 */
package com.qualanex.ediet.general;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReferActivityTest {

    @Test
    public void threeActiveReferralsRedeemTheOfferAndAllAreListed() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store s = LocalServer.store();
        Store.User me = AppStart.user;
        s.recordPayment(me.id, 1);
        String[] friends = {"Asha", "Kiran", "Meena", "Dev"};
        for (int i = 0; i < friends.length; i++) {
            // The phone numbers differ only in the last digit, from +91-9000011110 to
            // +91-9000011113.
            Store.User f = s.newUser("+91-900001111" + i);
            f.firstName = friends[i];
            assertTrue(s.applyCode(f, me.code));
            // Asha (i = 0) has no payment, so she is listed as Joined; Kiran, Meena and Dev are
            // the three paying referrals.
            if (i > 0) s.recordPayment(f.id, 2);
        }
        // Applying one's own code is refused.
        assertTrue(!s.applyCode(me, me.code));

        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.refer, 0);
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class, AppStart.next(main)).setup().get();
        assertEquals("Your code: " + me.code, refer.getSupportActionBar().getSubtitle().toString());
        RecyclerView offers = refer.findViewById(R.id.re);
        // Waits until the single offer is loaded.
        AppStart.idle(() -> offers.getAdapter().getItemCount() == 1);
        layout(offers);
        assertEquals("Free consultation", ((TextView) offers.getChildAt(0).findViewById(R.id.name)).getText().toString());

        assertEquals(View.VISIBLE, offers.getChildAt(0).findViewById(R.id.redeem).getVisibility());
        offers.getChildAt(0).findViewById(R.id.redeem).performClick();
        AppStart.idle(() -> "Offer redeemed".equals(ShadowToast.getTextOfLatestToast()));
        // Redeeming adds 1 to the user's redeemed set in the store.
        assertTrue(me.redeemed.contains(1));
        // Layout is redone inside the poll because the row is rebound after the redeem, and only a
        // laid-out child shows its new state.
        AppStart.idle(() -> {
            layout(offers);
            return offers.getChildCount() == 1 && offers.getChildAt(0).findViewById(R.id.redeemed).getVisibility() == View.VISIBLE;
        });

        // Menu item id 2 opens the referral history.
        refer.onOptionsItemSelected(new RoboMenuItem(2));
        ReferHistoryActivity history = Robolectric.buildActivity(ReferHistoryActivity.class, AppStart.next(refer)).setup().get();
        RecyclerView people = history.findViewById(R.id.re);
        // The adapter may still be null while the history loads, hence the null check.
        AppStart.idle(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 4);
        layout(people);
        assertEquals("Asha", ((TextView) people.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Joined", ((TextView) people.getChildAt(0).findViewById(R.id.customId)).getText().toString());
        assertEquals("Dev", ((TextView) people.getChildAt(3).findViewById(R.id.name)).getText().toString());
        assertEquals("Active", ((TextView) people.getChildAt(3).findViewById(R.id.customId)).getText().toString());
    }

    /**
     * Lays the list out at 1080 by up to 1920 pixels so rows exist as children.
     */
    private static void layout(RecyclerView v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 1920);
    }
}
