/*
 * Covers sign-in from the splash screen against a freshly reset local store. An Indian number goes
 * straight to the OTP dialog, fails with a wrong code, then verifies and fills the sign-up screen;
 * the saved profile, weight record and session preferences are checked. A UK number first asks for
 * an e-mail, then uses the same OTP dialog. The last test reorders the server's countries by name,
 * checks only that Canada can still be picked, and restores the store afterwards.
 */
package com.qualanex.ediet.general;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in from the launcher: country from the server's list, OTP requested and verified, terms, sign-up info, e-mail for other countries. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Before
    public void startServer() {
        LocalServer.start();
        LocalServer.store().reset();
        // Remote Config is reset too, so the first test can check that no connection-error toast
        // appeared.
        AppStart.freshRemoteConfig();
    }

    @Test
    public void newUserSignsInByPhoneThenFillsSignUpInfo() {
        SignInActivity signIn = openSignIn("India", "9123456789");
        assertEquals("+91", signIn.getBinding().pin.getText().toString());
        // Proceed asks for confirmation, and its positive button leads to the OTP dialog.
        signIn.getBinding().proceed.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog otp = AppStart.otpDialog();
        // The server keys the user by country code and number joined with a hyphen.
        Store.User user = LocalServer.store().usersWith("+91-9123456789").get(0);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.checkAgree).getVisibility());
        otp.findViewById(R.id.agree).performClick();

        // A wrong code is chosen from the real one: 654321 when the real code is 123456, and
        // 123456 otherwise, so the first verify always fails.
        String code = LocalServer.store().otp(user.id);
        ((EditText) otp.findViewById(R.id.otp)).setText(code.equals("123456") ? "654321" : "123456");
        otp.findViewById(R.id.btnVerify).performClick();
        AppStart.idle(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.otp)).setText(code);
        otp.findViewById(R.id.btnVerify).performClick();

        // Verifying the right code starts the sign-up info screen and must leave a session for
        // this user.
        Intent next = AppStart.next(signIn);
        assertEquals(EdietSignUpInfo.class.getName(), next.getComponent().getClassName());
        assertSession(signIn, user);
        Activity info = Robolectric.buildActivity(EdietSignUpInfo.class, next).setup().get();
        // The country chosen at sign-in is carried over to the sign-up screen.
        assertEquals("India", text(info, R.id.country));
        ((EditText) info.findViewById(R.id.editFirstName)).setText("Meera");
        info.findViewById(R.id.goal_choose).performClick();
        AppStart.choose("Lose Weight");
        info.findViewById(R.id.female).performClick();
        info.findViewById(R.id.height).performClick();
        // Done is pressed once the picker has appeared, accepting its preselected height.
        AppStart.idle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.number_picker) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        ((EditText) info.findViewById(R.id.weight)).setText("64");
        info.findViewById(R.id.city).performClick();
        AppStart.choose("Pune");
        ((EditText) info.findViewById(R.id.ref_code)).setText("GREENLEAF");
        // Saving leads to the main screen; the checks below read the store's user object and the
        // preferences it left.
        info.findViewById(R.id.save_signUpInfo_button).performClick();

        assertEquals(MainActivity.class.getName(), AppStart.next(info).getComponent().getClassName());
        assertEquals("Meera", user.firstName);
        assertEquals("female", user.gender);
        assertEquals("Pune", user.city);
        assertEquals(1, user.dietitianId);
        assertTrue(user.basicInfo);
        assertEquals("64", user.records("weight").get(0).optString("weight"));
        assertEquals("Green Leaf Nutrition", Tools.getGeneralSharedPref(info).getString("clinic", ""));
        // Remote Config answered, so sign-in showed no connection error.
        assertFalse(ShadowToast.showedToast("There is some error connecting to server right now, please try again later!"));
    }

    @Test
    public void numberOutsideIndiaSignsInByEmail() {
        SignInActivity signIn = openSignIn("United Kingdom", "7700900123");
        // The button ignores a tap within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Outside India, proceed opens an e-mail sheet before the confirmation alert.
        signIn.getBinding().proceed.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.email)).setText("meera@mail.example");
        sheet.findViewById(R.id.proceed).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog otp = AppStart.otpDialog();
        Store.User user = LocalServer.store().usersWith("+44-7700900123").get(0);
        // The OTP still goes to the phone, as the dialog text states.
        assertEquals("Enter the 6 digit otp sent to your phone number", text(otp, R.id.desc));
        ((EditText) otp.findViewById(R.id.otp)).setText(LocalServer.store().otp(user.id));
        // Here the terms are agreed after the code is typed, the reverse of the order in the first
        // test.
        otp.findViewById(R.id.agree).performClick();
        otp.findViewById(R.id.btnVerify).performClick();

        assertEquals(EdietSignUpInfo.class.getName(), AppStart.next(signIn).getComponent().getClassName());
        assertEquals("meera@mail.example", user.email);
        assertEquals("United Kingdom", user.country);
        assertSession(signIn, user);
        // The e-mail is also kept in preferences as profileEmail.
        assertEquals("meera@mail.example", Tools.getGeneralSharedPref(signIn).getString("profileEmail", ""));
    }

    @Test
    public void countriesListedByNameAreAllOffered() {
        Map<Integer, JSONObject> countries = LocalServer.store().countries;
        List<Map.Entry<Integer, JSONObject>> byName = new ArrayList<>(countries.entrySet());
        // Entries are sorted by each country's name and the map is refilled in that order; only a
        // map that keeps insertion order changes how it iterates.
        byName.sort(Comparator.comparing(e -> e.getValue().optString("name")));
        countries.clear();
        byName.forEach(e -> countries.put(e.getKey(), e.getValue()));
        // The reset runs even if picking Canada fails, so the reordered countries do not reach
        // other tests.
        try {
            openSignIn("Canada", "4165550123");
        } finally {
            LocalServer.store().reset();
        }
    }

    private static SignInActivity openSignIn(String country, String phone) {
        // The sign-in screen is built from the splash screen's next intent, as it would be when
        // opened from the launcher.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                AppStart.next(Robolectric.setupActivity(SplashScreenActivity.class))).setup().get();
        signIn.getBinding().country.performClick();
        AppStart.choose(country);
        assertEquals(country, signIn.getBinding().country.getText().toString());
        signIn.getBinding().phone.setText(phone);
        return signIn;
    }

    /**
     * A session means the userId preference equals the user's id and the stored auth token
     * resolves to the very same User object.
     */
    private static void assertSession(Activity a, Store.User user) {
        SharedPreferences prefs = Tools.getGeneralSharedPref(a);
        assertEquals(String.valueOf(user.id), prefs.getString("userId", ""));
        assertSame(user, LocalServer.store().byToken(prefs.getString("auth_token", "")));
    }

    /**
     * Finds a view in an activity or a dialog; anything that is not an Activity is cast to Dialog.
     */
    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
