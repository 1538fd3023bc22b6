/*
 * Checks where the launcher sends the user after its connection check: to sign-in with no session,
 * to the main screen with one. The check answers off the main thread, so `launch` polls. It sleeps
 * and drains the main looper until the splash screen has started an activity or about ten seconds
 * have passed.
 */
package com.qualanex.ediet.general;

import android.content.Intent;
import android.os.Looper;

import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.Utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher checks the connection, then sends a signed-in user to MainActivity and anyone else to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * The store is not reset here. These tests depend only on the stored token preference.
     */
    @Before
    public void startServer() {
        LocalServer.start();
    }

    @Test
    public void withoutSessionOpensSignIn() throws Exception {
        assertEquals(SignInActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withStoredSessionOpensMain() throws Exception {
        // Any non-empty auth_token in the general preferences counts as a session for the
        // launcher.
        Tools.getGeneralEditor(RuntimeEnvironment.getApplication()).putString("auth_token", "a-token").commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    private static Intent launch() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        Intent next = null;
        // The check answers on OkHttp's thread and hands back to the main looper.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            // Runs the callback that OkHttp's thread posted to the main looper, which is what
            // starts the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no screen", next);
        return next;
    }
}
