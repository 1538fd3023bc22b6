/*
 * Walks the navigation drawer's information entries for a signed-in user and checks each screen's
 * content. Guidelines and a refund policy are seeded in the server store and LocalTree first. The
 * test opens About, Guidelines (the list and one opened item) and the refund policy page, and
 * checks that Help starts the training video screen. Each screen is built from the intent the
 * drawer tap started. Feedback is sent twice, first without a rating and then with four stars, and
 * only the rated one may be stored.
 */
package com.qualanex.ediet.maindrawer;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.LocalTree;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.help.TrainingVideoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void clinicInfoGuidelinesPolicyHelpAndFeedback() throws Exception {
        MainActivity main = AppStart.signedIn();
        // The signed-in user's id is read from the general preferences and used to find their
        // record in the store.
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        user.records("guidelines").add(new JSONObject().put("id", "1").put("title", "Water").put("content", "<p>Eight glasses a day.</p>"));
        user.records("guidelines").add(new JSONObject().put("id", "2").put("title", "Dinner").put("content", "<p>Before 8 pm, light.</p>"));
        LocalTree.set("Policies/Refund", "<p>Refunds within 7 days of purchase.</p>");
        NavigationView nav = main.findViewById(R.id.nav_view);

        nav.getMenu().performIdentifierAction(R.id.about, 0);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, AppStart.next(main)).setup().get();
        AppStart.idle(() -> text(about.findViewById(R.id.dietitianName)).equals("Asha Rao"));
        assertEquals("asha@clinic.example", text(about.findViewById(R.id.email)));
        assertEquals("- 8 years of practice", text(about.findViewById(R.id.qualifications)));

        nav.getMenu().performIdentifierAction(R.id.guidelines, 0);
        GuidelinesActivity guidelines = Robolectric.buildActivity(GuidelinesActivity.class, AppStart.next(main)).setup().get();
        RecyclerView list = guidelines.findViewById(R.id.re);
        AppStart.idle(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Water", text(list.getChildAt(0).findViewById(R.id.title)));
        // Tapping the second row's header opens that guideline, "Dinner".
        list.getChildAt(1).findViewById(R.id.header).performClick();
        OpenGuidelinesActivity open = Robolectric.buildActivity(OpenGuidelinesActivity.class, AppStart.next(guidelines)).setup().get();
        assertEquals("Dinner", text(open.findViewById(R.id.title)));

        nav.getMenu().performIdentifierAction(R.id.refund, 0);
        PoliciesWebViewActivity policy = Robolectric.buildActivity(PoliciesWebViewActivity.class, AppStart.next(main)).setup().get();
        WebView page = policy.findViewById(R.id.htmlNotes);
        AppStart.idle(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The policy HTML from LocalTree is passed to loadDataWithBaseURL, and the test checks the
        // start of that data.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<p>Refunds within 7 days of purchase."));

        nav.getMenu().performIdentifierAction(R.id.help, 0);
        // Only the started intent is checked. The video screen itself is not built.
        assertEquals(TrainingVideoActivity.class.getName(), AppStart.next(main).getComponent().getClassName());

        // Sent without a rating first: the server keeps nothing; then rated and kept.
        feedback(nav, 0, "");
        feedback(nav, 4, "Helpful calls");
        List<JSONObject> kept = user.records("feedback");
        // Exactly one record: the unrated attempt must not add one.
        AppStart.idle(() -> kept.size() == 1);
        assertEquals("4", kept.get(0).getString("rating"));
        assertEquals("Helpful calls", kept.get(0).getString("feedback"));
    }

    private static void feedback(NavigationView nav, int stars, String words) {
        nav.getMenu().performIdentifierAction(R.id.feedback, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        View smiles = d.findViewById(R.id.ratingBar);
        // The rating bar gets a 500 by 96 pixel frame so a touch position maps to a rating.
        smiles.layout(0, 0, 500, 96);
        // x = stars * 100 - 50 taps the middle of a 100-pixel slot. For 4 stars that is x = 350,
        // inside the fourth of five slots, and y = 48 is mid-height. A rating of 0 skips the touch
        // entirely.
        if (stars > 0) smiles.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars * 100 - 50, 48, 0));
        ((EditText) d.findViewById(R.id.editText)).setText(words);
        d.findViewById(R.id.button).performClick();
        // The feedback dialog closes on send even when no rating was given.
        assertTrue(!d.isShowing());
        Dialog saving = ShadowDialog.getLatestDialog();
        // The latest dialog after sending is the progress dialog. Waiting for it to close keeps
        // the next step from racing the save.
        AppStart.idle(() -> !saving.isShowing());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
