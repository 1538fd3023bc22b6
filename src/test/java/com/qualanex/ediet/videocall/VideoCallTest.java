/*
 * Drives one incoming video call from start to end through the app's own messaging, notification
 * and call screens, with a local server behind them. Each call step starts from a push message
 * built by `push`. Robolectric records services and activities but does not run them, so the test
 * builds each recorded service or activity from its captured intent and carries on through it. The
 * notices list taken at the start is checked again after later steps. It stays empty after the
 * dietitian's hang-up and gets one decline notice after the second call is ended.
 */
package com.qualanex.ediet.videocall;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.MyFirebaseMessagingService;
import com.qualanex.ediet.notificationsetup.HeadsUpNotificationService;

import org.jitsi.meet.sdk.JitsiMeetView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An incoming call rings, accept opens the call through Jitsi, the dietitian's hang-up closes it; a declined call notifies the dietitian. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Notification id read back for both the ringing notification and the heads-up one, so the
     * heads-up posting replaces the first under the same id.
     */
    private static final int CALL = 998240583;
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        // Starts the local server and clears its store, so stored records and notices from earlier
        // tests do not reach this one.
        LocalServer.start();
        LocalServer.store().reset();
    }

    private void push(String tag, String data) {
        // Builds a fresh messaging service for each push and hands it a data message with the keys
        // `tag` and `data`, as a push from the dietitian would arrive.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("dietitian@fcm").setData(Map.of("tag", tag, "data", data)).build());
        // Drains the main looper so notifications and service starts posted by the handler exist
        // before the caller checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptJoinsTheRoomAndDeclineNotifiesTheDietitian() throws Exception {
        AppStart.signedIn();
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Store.User user = AppStart.user;
        // Taken once before any push and checked much later, so the assertions need this list to
        // show notices recorded after this line.
        List<JSONObject> notices = user.records("notices");
        // The phone is locked: the call screens ask to dismiss the keyguard.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);

        // The call message rings: its notification, then the heads-up service's with Accept and Decline.
        push("-5", "consult-ravi-1");
        // Tag "-5" with a room name rings a call. Its first notification is checked here, before
        // the heads-up service replaces it.
        Notification ring = shadowOf(nm).getNotification(CALL);
        assertEquals("Incoming Video Call", ring.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You have an incoming video call from Asha Rao", ring.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The push only records a start of the heads-up service. The test builds that service from
        // the recorded intent and runs `startCommand` with start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(HeadsUpNotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(HeadsUpNotificationService.class, service).create().startCommand(0, 1);
        Notification heads = shadowOf(nm).getNotification(CALL);
        assertEquals("Accept", heads.actions[0].title.toString());

        // Accept: the ringing screen, then pick up: the call joins the room through the Jitsi view.
        heads.actions[0].actionIntent.send();
        // After the Accept pending intent is sent, the looper is drained so the activity start it
        // triggers is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent ringing = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), ringing.getComponent().getClassName());
        IncomingCallActivity incoming = Robolectric.buildActivity(IncomingCallActivity.class, ringing).setup().get();
        assertEquals("Asha Rao", ((TextView) incoming.findViewById(R.id.dietitian)).getText().toString());
        incoming.findViewById(R.id.pickup).performClick();
        // Picking up cancels the call notification, so nothing is left under the call id.
        assertNull(shadowOf(nm).getNotification(CALL));
        Intent call = shadowOf(incoming).getNextStartedActivity();
        assertEquals(StartCallActivity.class.getName(), call.getComponent().getClassName());
        StartCallActivity started = Robolectric.buildActivity(StartCallActivity.class, call).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The Jitsi view is read as the first child of the activity's content frame, so it must be
        // the view the call screen sets as its content.
        JitsiMeetView view = (JitsiMeetView) ((ViewGroup) started.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://meet.jit.si/consult-ravi-1", view.getOptions().getRoom());

        // The dietitian hangs up: the call screen closes and no notice goes back.
        push("-6", "");
        // Tag "-6" with empty data closes the open call screen. A hang-up from the dietitian sends
        // no notice back, so the list stays empty.
        assertTrue(started.isFinishing());
        assertTrue(notices.isEmpty());

        // A second call rings; its full-screen intent shows the ringing screen; Cancel keeps it, End Call declines.
        push("-5", "consult-ravi-2");
        // The second ring starts the heads-up service again and is run with start id 2.
        Robolectric.buildService(HeadsUpNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
        // The Accept action's saved intent carries the second room, showing each call's actions
        // hold that call's own room and not the earlier one.
        assertEquals("consult-ravi-2", shadowOf(shadowOf(nm).getNotification(CALL).actions[0].actionIntent).getSavedIntent().getStringExtra("room"));
        shadowOf(nm).getNotification(CALL).fullScreenIntent.send();
        Intent second = shadowOf(app).getNextStartedActivity();
        assertEquals("consult-ravi-2", second.getStringExtra("room"));
        IncomingCallActivity decline = Robolectric.buildActivity(IncomingCallActivity.class, second).setup().get();
        // End Call opens a confirmation dialog. Its neutral button is Cancel, which must leave the
        // ringing screen open.
        decline.findViewById(R.id.endCall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(decline.isFinishing());
        // The second End Call is confirmed with the positive button, which declines the call and
        // finishes the screen.
        decline.findViewById(R.id.endCall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(decline.isFinishing());
        // The decline notice is recorded later, off the click, so the test waits until exactly one
        // notice arrives.
        AppStart.idle(() -> notices.size() == 1);
        JSONObject notice = notices.get(0);
        // The decline uses the same "-6" tag as the dietitian's hang-up, sent the other way, to id
        // 1, with the caller's name in the body.
        assertEquals("-6", notice.getString("tag"));
        assertEquals("Call Disconnected!", notice.getString("title"));
        assertEquals(1, notice.getInt("to"));
        assertEquals("Ravi Kumar has disconnected the video call", notice.getString("body"));
    }
}
