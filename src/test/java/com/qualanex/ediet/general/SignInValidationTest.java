/*
 * Checks that the sign-in screen rejects bad input with a toast and without reaching the server.
 * Each test resets the local server's store, then builds the sign-in screen the way the splash
 * screen routes to it. The first test taps proceed with a missing country, bad numbers and a
 * malformed e-mail. The second gets an OTP sent, then enters an empty code, a short code and the
 * right code without ticking the terms. After each refusal the test checks three things: the shown
 * dialog is unchanged, the user count is unchanged, and no token or next screen exists.
 */
package com.qualanex.ediet.general;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in refuses, before the server is asked, a missing country, an Indian number that is not 10 digits, a bad e-mail; then an OTP that is not 6 digits or unticked terms. */
@RunWith(RobolectricTestRunner.class)
public class SignInValidationTest {

    /**
     * User count right after the reset. Each refusal compares against it, so a refused tap that
     * still created an account fails the test.
     */
    private int seeded;

    @Before
    public void startServer() {
        // The store is reset before counting, so every test starts from the same seeded users
        // whatever earlier tests created.
        LocalServer.start();
        LocalServer.store().reset();
        AppStart.freshRemoteConfig();
        seeded = LocalServer.store().users.size();
    }

    @Test
    public void countryNumberAndEmailAreCheckedBeforeAnOtpIsSent() {
        SignInActivity signIn = open();
        // Whatever dialog is latest before any tap. A refusal must leave it latest, which shows
        // that no confirmation dialog was opened.
        Dialog none = ShadowDialog.getLatestDialog();
        signIn.getBinding().phone.setText("9123456789");
        refused(signIn, none, "Please select your country!");
        signIn.getBinding().country.performClick();
        AppStart.choose("India");
        // Choosing a country leaves the country list as the latest dialog, so from here refusals
        // are compared against it.
        Dialog list = ShadowDialog.getLatestDialog();
        // Nine digits, then ten characters with a letter in them. Both fail the Indian 10-digit
        // rule.
        for (String bad : new String[]{"912345678", "9123x56789"}) {
            signIn.getBinding().phone.setText(bad);
            refused(signIn, list, "Please enter a valid number");
        }
        signIn.getBinding().country.performClick();
        AppStart.choose("United Kingdom");
        list = ShadowDialog.getLatestDialog();
        // With another country chosen, an empty number is still refused.
        signIn.getBinding().phone.setText("");
        refused(signIn, list, "Please enter a valid number");

        signIn.getBinding().phone.setText("7700900123");
        // Moves the paused main looper's clock one second before the accepted tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        signIn.getBinding().proceed.performClick();
        // A valid number opens the e-mail sheet, which becomes the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.email)).setText("meera.mail.example");
        sheet.findViewById(R.id.proceed).performClick();
        assertEquals("Please enter a valid email address!", ShadowToast.getTextOfLatestToast());
        // The sheet stays open, no newer dialog appears, and no user was added.
        assertTrue(sheet.isShowing());
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertEquals(seeded, LocalServer.store().users.size());
    }

    @Test
    public void theOtpNeedsSixDigitsAndTheTermsTicked() {
        SignInActivity signIn = open();
        signIn.getBinding().country.performClick();
        AppStart.choose("India");
        signIn.getBinding().phone.setText("9123456789");
        signIn.getBinding().proceed.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog otp = AppStart.otpDialog();
        // get(0) throws if no account was created, so this line also proves the confirm step
        // reached the server.
        Store.User user = LocalServer.store().usersWith("+91-9123456789").get(0);
        EditText code = otp.findViewById(R.id.otp);
        // Empty code, five digits, then the server's real code. The last one is still refused
        // because the terms box is never ticked.
        String[][] cases = {{"", "Please enter the otp!"}, {"12345", "Please enter valid otp!"},
                {LocalServer.store().otp(user.id), "Please agree to the terms and conditions before continuing!"}};
        for (String[] c : cases) {
            code.setText(c[0]);
            otp.findViewById(R.id.btnVerify).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The entered code is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(otp.isShowing());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        // No token maps to the user, so none of the three tries signed them in.
        assertFalse(LocalServer.store().tokens.containsValue(user.id));
    }

    /**
     * Runs the splash screen first and builds sign-in from the intent it started, so the screen
     * gets the same extras as in the app.
     */
    private static SignInActivity open() {
        return Robolectric.buildActivity(SignInActivity.class,
                AppStart.next(Robolectric.setupActivity(SplashScreenActivity.class))).setup().get();
    }

    // The tap shows the toast and asks nothing: no confirmation dialog, no account on the server.
    private void refused(SignInActivity signIn, Dialog shown, String toast) {
        signIn.getBinding().proceed.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(seeded, LocalServer.store().users.size());
    }
}
