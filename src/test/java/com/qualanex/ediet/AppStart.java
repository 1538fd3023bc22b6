package com.qualanex.ediet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.qualanex.ediet.general.SignInActivity;
import com.qualanex.ediet.general.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test start: the server, then a user of the seeded clinic signed in through the launcher and sign-in as the app does it. */
public final class AppStart {
    private static int count;
    // The user signedIn() made: a new number each time, so each start is a first sign-in of a clean account.
    public static Store.User user;

    private AppStart() {
    }

    public static MainActivity signedIn() {
        String phone = newUser();
        Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next(splash)).setup().get();
        signIn.getBinding().country.performClick();
        choose("India");
        signIn.getBinding().phone.setText(phone);
        signIn.getBinding().proceed.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog otp = otpDialog();
        ((EditText) otp.findViewById(R.id.otp)).setText(LocalServer.store().otp(user.id));
        View agree = otp.findViewById(R.id.agree);
        if (otp.findViewById(R.id.checkAgree).getVisibility() == View.VISIBLE) agree.performClick();
        otp.findViewById(R.id.btnVerify).performClick();
        return Robolectric.buildActivity(MainActivity.class, next(signIn)).setup().get();
    }

    // The server, a fresh process's statics and a new user of the seeded clinic; gives the user's phone number (without +91).
    public static String newUser() {
        LocalServer.start();
        // A fresh process: the app's statics as it starts them (an earlier test's last tab or open chat screen stays otherwise).
        MainActivity.Companion.setLastSelected(-1);
        com.qualanex.ediet.Utils.MyFirebaseMessagingService.CHAT_ACTIVITY = "DEAD";
        freshRemoteConfig();
        String phone = String.format("98765%05d", ++count);
        user = LocalServer.store().newUser("+91-" + phone);
        user.dietitianId = 1;
        user.basicInfo = true;
        user.firstName = "Ravi";
        user.lastName = "Kumar";
        user.gender = "Male";
        user.height = "5-8";
        user.city = "Pune";
        user.country = "India";
        // No Google Play services on this device: binding its advertising-id service fails, as on a phone without it, instead of
        // connecting with no binder (the payment SDK's lookup then waited forever and held up every later AsyncTask).
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return phone;
    }

    // A fresh install's Remote Config: the SDK's instance outlives each test's application, and with it an earlier test's fetch
    // (answered from cache for a minute, with that test's server values, e.g. a pre-login key a reset has since replaced).
    public static void freshRemoteConfig() {
        Task<Void> cleared = FirebaseRemoteConfig.getInstance().reset();
        idle(cleared::isComplete);
    }

    // Picks the row with this label in the selection list the latest dialog shows (typed into its search box where it has one).
    public static void choose(String label) {
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.selection_re) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText search = d.findViewById(R.id.search);
        if (search != null) search.setText(label);
        RecyclerView list = d.findViewById(R.id.selection_re);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.label)).getText().toString().contains(label)) {
                row.performClick();
                return;
            }
        }
        fail("no " + label + " in the list");
    }

    // The OTP dialog the server's answer opens.
    public static Dialog otpDialog() {
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnVerify) != null);
        return ShadowDialog.getLatestDialog();
    }

    // The screen the activity started next, once it has started one.
    public static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        idle(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void idle(BooleanSupplier until) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // The shown texts of a screen part, one a line, once laid out on a 1080-wide screen.
    public static String texts(View root) {
        StringBuilder s = new StringBuilder();
        walk(lay(root), v -> {
            if (v instanceof TextView && v.isShown()) s.append(((TextView) v).getText()).append('\n');
        });
        return s.toString();
    }

    public static View lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    public static void walk(View v, Consumer<View> f) {
        f.accept(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), f);
    }
}
