/*
 * Signs in against the local server and shows that a request to an unknown path only reaches
 * onError, leaving the screen and the stored token alone. It then deletes the user's tokens from
 * the server's store and checks that a documents screen opened from the drawer, and a Volley
 * access refresh, each finish the screen, clear the stored token and user id, and start sign-in
 * with auth_fail "1".
 */
package com.qualanex.ediet.Utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.document.AllDocumentsActivity;
import com.qualanex.ediet.general.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A token the server refuses ends the session, from Volley and from Retrofit screens alike; other failed requests don't. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void aRefusedTokenSignsOutAndOtherFailuresDoNot() {
        MainActivity main = AppStart.signedIn();
        String token = Tools.getGeneralSharedPref(main).getString("auth_token", "");
        // A one-element array lets the anonymous callback set a flag that the test then polls
        // through AppStart.idle.
        boolean[] failed = new boolean[1];
        NetworkManager.getInstance(main).sendGetRequest("dieter/v1/no_such_list/", main, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String res) {
            }

            @Override
            public void onError() {
                failed[0] = true;
            }
        });
        // Waits until the error callback has run, so the checks that follow see the state after
        // the failure was handled.
        AppStart.idle(() -> failed[0]);
        assertFalse(main.isFinishing());
        assertEquals(token, Tools.getGeneralSharedPref(main).getString("auth_token", ""));

        // The server ends the session: a Retrofit screen (documents from the drawer) signs out.
        endSession();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.documents, 0);
        // The documents screen is built from the intent the drawer action started, so its request
        // goes out with the token the server has just dropped.
        AllDocumentsActivity documents = Robolectric.buildActivity(AllDocumentsActivity.class, AppStart.next(main)).setup().get();
        assertSignedOut(documents);

        // And a Volley request (the access refresh after a purchase) does the same; sign-in says why.
        main = AppStart.signedIn();
        // A fresh sign-in comes first because the previous session was already cleared;
        // refreshAccessControls then sends the Volley request that the server refuses.
        endSession();
        Tools.refreshAccessControls(main);
        // Built from the intent assertSignedOut returns, so the sign-in screen receives auth_fail
        // and its title gives the reason.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, assertSignedOut(main)).setup().get();
        assertEquals("SignIn Required!", ((TextView) signIn.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Removes every token mapped to the test user's id while holding the store's monitor, so the
     * removal cannot interleave with other code that synchronizes on the same store.
     */
    private static void endSession() {
        Store store = LocalServer.store();
        synchronized (store) {
            store.tokens.values().removeIf(id -> id == AppStart.user.id);
        }
    }

    /**
     * Returns the sign-in intent the screen started, so a caller can go on to open that screen.
     */
    private static Intent assertSignedOut(Activity screen) {
        Intent next = AppStart.next(screen);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("auth_fail"));
        assertTrue(screen.isFinishing());
        assertEquals("", Tools.getGeneralSharedPref(screen).getString("auth_token", ""));
        assertEquals("", Tools.getGeneralSharedPref(screen).getString("userId", ""));
        return next;
    }
}
