/*
 * Sends pushes through the local server and hands each one to MyFirebaseMessagingService. For each
 * push it checks the shown title and text and the screen its tap starts. After a tag-less push
 * that must show nothing, the dashboard's bell opens the notifications list. That list must hold
 * every tagged push, newest first; a row's tap must mark the notification read and start that
 * row's screen.
 */
package com.qualanex.ediet.general;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.MyFirebaseMessagingService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

import localserver.ApiChat;
import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push of each tag shows its notification, whose tap opens its screen; the dashboard's bell lists what the server sent. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    /**
     * These fields are set inside the test, not in setUp; deliver, receive and tap rely on them
     * being assigned first.
     */
    private Application app;
    private NotificationManager nm;
    private Store.User user;

    @Before
    public void setUp() {
        // The server is started and its store cleared before each test, so pushes from earlier
        // tests do not appear in the list.
        LocalServer.start();
        LocalServer.store().reset();
    }

    // The server sends the push (kept in the user's list); the device hands it to the messaging service.
    private Notification deliver(String json) throws Exception {
        Map<String, String> data = ApiChat.push(user, new JSONObject(json));
        // Clearing first makes the notification found afterwards the one from this push, so get(0)
        // is unambiguous.
        nm.cancelAll();
        receive(data);
        AppStart.idle(() -> shadowOf(nm).size() > 0);
        return shadowOf(nm).getAllNotifications().get(0);
    }

    private void receive(Map<String, String> data) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("dietitian@fcm").setData(data).build());
    }

    // Taps the notification and returns the screen it starts.
    private String tap(Notification n) throws Exception {
        // The PendingIntent starts its activity through the application, so the started intent is
        // read from the app's shadow.
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Short class names are relative to the package, such as .chat.ChatActivity.
        return started.getComponent().getShortClassName();
    }

    @Test
    public void eachTagOpensItsScreenAndTheListComesFromTheServer() throws Exception {
        MainActivity main = AppStart.signedIn();
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        user = AppStart.user;

        // Each row holds a tag, extra JSON fields spliced in after data, and the expected screen.
        // Row 1, for example, becomes {"tag":"118","title":"Note 1 tag 118","data":"Body
        // 1","name":"Weekend walkers","user_id":"77"}.
        String[][] tags = {
                {"1", "", ".chat.ChatActivity"},
                {"118", ",\"name\":\"Weekend walkers\",\"user_id\":\"77\"", ".chat.group.GroupChatActivity"},
                {"2", "", ".appointment.AppointmentsActivity"},
                {"3", "", ".diet.PlanViewActivity"},
                {"15", "", ".diet.PlanViewActivity"},
                {"-2", "", ".payments.PaymentHistory"},
                {"-3", "", ".diary.DailyDiaryActivity"},
                {"21", "", ".shop.OrderHistoryActivity"},
                {"16", ",\"id\":\"2\"", ".programs.ProgramDetailsActivity"},
                {"2", ",\"url\":\"https://static.example/offers/slot.jpg\"", ".appointment.AppointmentsActivity"},
                {"12", ",\"type\":\"1\",\"artifactId\":\"1\",\"url\":\"https://static.example/blogs/steady-energy.jpg\"", ".blogs.BlogDetailsActivity"},
                {"12", ",\"type\":\"4\",\"artifactId\":\"1\",\"url\":\"https://static.example/profile/meera.jpg\"", ".blogs.AllTestimonialsActivity"},
                {"9", "", ".general.NotificationsActivity"}};
        for (int i = 0; i < tags.length; i++) {
            String title = "Note " + i + " tag " + tags[i][0];
            Notification n = deliver("{\"tag\":\"" + tags[i][0] + "\",\"title\":\"" + title + "\",\"data\":\"Body " + i + "\"" + tags[i][1] + "}");
            String shownTitle = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
            // Tag 1 gets a fixed new-message title; every other tag shows the title sent.
            assertEquals(tags[i][0].equals("1") ? "New Message From Green Leaf Nutrition" : title, shownTitle);
            assertEquals("Body " + i, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            // The assertion message names the tag, so a failing row can be identified.
            assertEquals("tag " + tags[i][0], tags[i][2], tap(n));
        }

        // A push without a tag is dropped by the service: nothing shows.
        nm.cancelAll();
        // This map skips ApiChat.push, so it never enters the server's list either.
        receive(Map.of("title", "No tag", "data", "x"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());

        // The Home tab's bell opens the list the server holds, newest first; a row's tap opens its screen.
        AppStart.idle(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame) instanceof com.qualanex.ediet.bottomtabs.DashboardNew);
        // Polling for the dashboard fragment first ensures the bell is pressed while the Home tab
        // is shown.
        main.onMenuItemSelected(0, new RoboMenuItem(R.id.notify));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class, open).setup().get();
        RecyclerView re = list.findViewById(R.id.noti_re);
        // Thirteen entries, one for each tagged push; the tag-less one never reached the server.
        AppStart.idle(() -> re.getAdapter().getItemCount() == tags.length);
        // A 20000-pixel-tall layout lets all thirteen rows exist as children.
        re.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        re.layout(0, 0, 1000, 20000);
        // Newest first: row 0 is push 12 (tag 9), and the last row is push 0 (tag 1).
        assertEquals("Note 12 tag 9", ((TextView) re.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Note 0 tag 1", ((TextView) re.getChildAt(tags.length - 1).findViewById(R.id.title)).getText().toString());
        assertEquals(tags.length, LocalServer.store().user(user.id).records("notifications").size());
        // Child 6 of thirteen newest-first rows is push 12 − 6 = 6, tag -3, which opens the diary.
        re.getChildAt(6).findViewById(R.id.notification_item).performClick();
        assertEquals(".diary.DailyDiaryActivity", shadowOf((Activity) list).getNextStartedActivity().getComponent().getShortClassName());
        // The tap also writes true to the user's read flag in LocalTree.
        assertEquals("true", String.valueOf(com.google.firebase.database.LocalTree.get("Notification/" + user.id + "/read")));
        // Only one screen was started by the tap.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(View.GONE == list.findViewById(R.id.noData).getVisibility());
    }
}
