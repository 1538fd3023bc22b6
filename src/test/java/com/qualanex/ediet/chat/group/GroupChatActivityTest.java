/*
 * Enables group chat for clinic 1 on a reset store, gives the user a payment and memberships in
 * two groups, and adds another client to the first group. Once access_chat is set, a second
 * MainActivity is built through the splash screen. The test then lists the chat sheet's rows and
 * opens a group. It checks that a blank message is dropped and that a written one shows, then
 * reads the tree entries for the group, each member's overview row and the other client's push.
 * The @After reset keeps the feature flag and memberships from reaching other tests.
 */
package com.qualanex.ediet.chat.group;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.LocalTree;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.general.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The clinic's groups in the chat sheet of the home screen; a message sent in one is shown and reaches the other members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        LocalServer.store().reset();
        // Group chat is a per-clinic feature, so without this flag the chat entry point is not
        // expected.
        LocalServer.store().clinics.get(1).features.put("group_chat", true);
    }

    @After
    public void resetServer() {
        LocalServer.store().reset();
    }

    @Test
    public void groupsListedAndMessageSentToTheGroup() throws Exception {
        // The first activity only triggers the access refresh; the screens under test belong to a
        // second activity.
        MainActivity first = AppStart.signedIn();
        Store.User user = AppStart.user;
        Store store = LocalServer.store();
        // Chat is in the paid plan; the dietitian adds the client to both groups, another client to the first.
        store.recordPayment(user.id, 1);
        Store.User other = store.newUser("+91-9811100001");
        other.firstName = "Neha";
        store.addMember("G1", user.id);
        store.addMember("G2", user.id);
        store.addMember("G1", other.id);
        Tools.refreshAccessControls(first);
        // The chat access flag must be true in the preferences before the new activity is built.
        AppStart.idle(() -> Tools.getGeneralSharedPref(first).getBoolean("access_chat", false));
        // Built from the intent that AppStart.next takes from a freshly set-up
        // SplashScreenActivity, so the toolbar is created with chat access.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppStart.next(Robolectric.setupActivity(SplashScreenActivity.class))).setup().get();
        Toolbar bar = main.findViewById(R.id.toolbar);
        AppStart.idle(() -> bar.getMenu().findItem(R.id.chat) != null);
        bar.getMenu().findItem(R.id.chat).getActionView().performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.re);
        // The sheet's list is measured and laid out so its rows exist as children.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1000, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < sheet.getChildCount(); i++) {
            View row = sheet.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.name)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.message)).getText()).append('|');
        }
        // The clinic's own chat row comes first, then the two groups with the add notice as their
        // last message.
        assertEquals("Green Leaf Nutrition: Start chat...|Weight Loss Circle: Asha Rao added you|Healthy Breakfast Club: Asha Rao added you|", rows.toString());
        // Row 1 is "Weight Loss Circle", the group whose messages are later read under G1.
        sheet.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), open.getComponent().getClassName());
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, open).setup().get();
        // The chat opens once three participants have loaded.
        AppStart.idle(() -> chat.participants.length() == 3);
        assertEquals("Weight Loss Circle", ((TextView) chat.findViewById(R.id.toolbar_text)).getText().toString());

        // A blank message is not sent; a written one is.
        EditText text = chat.findViewById(R.id.editTextMessage);
        // A whitespace-only text counts as blank.
        text.setText("   ");
        chat.findViewById(R.id.sendButton).performClick();
        AppStart.idle(() -> true);
        // After the blank send, nothing exists under G1's messages.
        assertNull(LocalTree.get("GroupChat/G1/Messages"));
        String sent = "Sharing my oats recipe tomorrow";
        text.setText(sent);
        chat.findViewById(R.id.sendButton).performClick();
        RecyclerView list = chat.findViewById(R.id.chatmessages);
        // The list is read once it reaches two items, and the sent text is expected in row 1.
        AppStart.idle(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        assertEquals(sent, ((TextView) list.getChildAt(1).findViewById(R.id.message)).getText().toString());
        // The input box is cleared after a send.
        assertEquals("", text.getText().toString());

        // The tree: the message under the group, the group's row of each other member and of the sender; the other client got a push.
        Map<?, ?> messages = (Map<?, ?>) LocalTree.get("GroupChat/G1/Messages");
        // The newest message is taken as the last value of the messages map.
        Map<?, ?> last = (Map<?, ?>) messages.values().toArray()[messages.size() - 1];
        assertEquals(String.valueOf(user.id), last.get("sender"));
        assertEquals(sent, last.get("message"));
        // The other member's overview row carries the sender's name before the text, and read is
        // "false".
        assertEquals("Ravi Kumar : " + sent, ((Map<?, ?>) LocalTree.get("ClientOverview/" + other.id + "/G1")).get("message"));
        assertEquals("false", ((Map<?, ?>) LocalTree.get("ClientOverview/" + other.id + "/G1")).get("read"));
        assertEquals("Ravi Kumar : " + sent, ((Map<?, ?>) LocalTree.get("Overview/1/G1")).get("message"));
        // The sender's own row shows "You" in place of the name.
        assertEquals("You : " + sent, ((Map<?, ?>) LocalTree.get("ClientOverview/" + user.id + "/G1")).get("message"));
        List<JSONObject> pushes = other.records("notifications");
        // The push is stored asynchronously, so the test waits for exactly one notification record
        // before checking its tag and body.
        AppStart.idle(() -> pushes.size() == 1);
        assertEquals("118", pushes.get(0).getString("tag"));
        assertEquals("Ravi Kumar : " + sent, pushes.get(0).getString("body"));
    }
}
