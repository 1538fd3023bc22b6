package com.qualanex.ediet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.bottomtabs.DashboardNew;
import com.qualanex.ediet.general.SignInActivity;
import com.qualanex.ediet.general.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's walk from the launcher on a phone of 360 x 740 dp, all by touches at the centre of what is tapped: sign-in, the
 * tabs, and each screen or dialog that the Me tab's rows, the drawer's entries and the home screen's controls open. On each
 * screen every control is checked: none 0 px, none off the screen (unless it can be scrolled to), none covered by another view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayIsShownAndReachedByATouch() {
        String phone = AppStart.newUser();
        Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, AppStart.next(splash)).setup().get();
        tap(signIn, R.id.country);
        Dialog countries = shown();
        ((EditText) countries.findViewById(R.id.search)).setText("India");
        RecyclerView list = countries.findViewById(R.id.selection_re);
        AppStart.idle(() -> list.getChildCount() > 0 && words(list.getChildAt(0)).contains("India"));
        tap(countries.getWindow().getDecorView(), list.getChildAt(0), "India");
        assertEquals("India", ((TextView) signIn.findViewById(R.id.country)).getText().toString());
        ((EditText) signIn.findViewById(R.id.phone)).setText(phone);
        tap(signIn, R.id.proceed);
        tap(shown(), android.R.id.button1);
        Dialog otp = AppStart.otpDialog();
        ((EditText) otp.findViewById(R.id.otp)).setText(LocalServer.store().otp(AppStart.user.id));
        if (otp.findViewById(R.id.checkAgree).isShown()) tap(otp, R.id.agree);
        tap(otp, R.id.btnVerify);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.next(signIn)).setup().get();

        for (int tab : new int[]{R.id.more, R.id.blog, R.id.progress, R.id.home}) {
            tap(main, tab);
            check(main.getWindow().getDecorView(), "tab " + name(tab));
        }
        // Me tab: each row opens its screen or dialog.
        tap(main, R.id.more);
        for (View row : controls(main.getWindow().getDecorView(), R.id.main_fragment_frame)) {
            if (row.getId() != R.id.logoutAction) follow(main, row);
        }
        // Home: each control of the dashboard (back on the home tab where one opened another tab), and the toolbar's notifications.
        tap(main, R.id.home);
        List<Integer> ids = new ArrayList<>();
        for (View control : controls(main.getWindow().getDecorView(), R.id.main_fragment_frame)) ids.add(control.getId());
        for (int id : ids) {
            if (!(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame) instanceof DashboardNew)) tap(main, R.id.home);
            View control = main.findViewById(R.id.main_fragment_frame).findViewById(id);
            if (control == null || !control.isShown()) continue;
            // Refer and Earn asks Google Play services for a link, and they end the process: the manifest lacks their version
            // tag. It is checked to show and be reachable, not tapped.
            if (id == R.id.share) reveal(main.getWindow().getDecorView(), control, "share");
            else follow(main, control);
        }
        if (!(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_frame) instanceof DashboardNew)) tap(main, R.id.home);
        assertEquals(".general.NotificationsActivity", follow(main, main.findViewById(R.id.notify)));
        // The drawer, opened by the toolbar's button, and each of its entries but Logout.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = Math.max(state[0], newState);
            }
        });
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) tap(main.getWindow().getDecorView(), toolbar.getChildAt(i), "drawer button");
        }
        // The drawer slides in (frames that this host draws none of): it has started to, and is then shown at rest.
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        drawer.openDrawer(GravityCompat.START, false);
        for (View entry : controls(main.getWindow().getDecorView(), R.id.nav_view)) {
            if (!words(entry).contains("Logout")) follow(main, entry);
            drawer.openDrawer(GravityCompat.START, false);
        }
    }

    // Touches the control and checks the screen or dialog it opened; gives what it opened.
    private static String follow(MainActivity main, View control) {
        Dialog before = ShadowDialog.getLatestDialog();
        String what = name(control);
        tap(main.getWindow().getDecorView(), control, what);
        Intent next = shadowOf(main).getNextStartedActivity();
        Dialog d = ShadowDialog.getLatestDialog();
        if (next != null && next.getComponent() != null) {
            try {
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                check(screen.get().getWindow().getDecorView(), what + " -> " + screen.get().getClass().getSimpleName());
                screen.pause().stop().destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return next.getComponent().getShortClassName();
        }
        if (d != before && d != null && d.isShowing()) {
            check(d.getWindow().getDecorView(), what + " -> dialog");
            d.dismiss();
            AppStart.idle(() -> true);
            return "dialog";
        }
        return "nothing";
    }

    private static Dialog shown() {
        AppStart.idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        check(d.getWindow().getDecorView(), "dialog");
        return d;
    }

    private static void tap(Activity a, int id) {
        check(a.getWindow().getDecorView(), a.getClass().getSimpleName());
        tap(a.getWindow().getDecorView(), a.findViewById(id), name(a.findViewById(id)));
    }

    private static void tap(Dialog d, int id) {
        tap(d.getWindow().getDecorView(), d.findViewById(id), name(d.findViewById(id)));
    }

    // A finger's tap at the centre of the view, once scrolled to: it fails where the view is 0 px, off the screen or covered.
    private static void tap(View root, View target, String what) {
        reveal(root, target, what);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A moment passes, as after a finger's tap: the next frame redraws the screen (and its toolbar's menu).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStart.idle(() -> true);
    }

    // Scrolls the view onto the screen where it sits in a scrolling view, then checks that it shows with a size, inside the
    // window, and that a touch at its centre lands on it.
    private static void reveal(View root, View v, String what) {
        AppStart.idle(() -> true);
        assertTrue(what + " is not shown", v.isShown());
        assertTrue(what + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppStart.idle(() -> true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        Rect visible = new Rect();
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight() || !v.getGlobalVisibleRect(visible) || !visible.contains(x, y)) {
            fail(what + " is off the screen at " + x + "," + y);
        }
        View hit = hit(root, x, y);
        for (View h = hit; h != null; h = h.getParent() instanceof View ? (View) h.getParent() : null) if (h == v) return;
        fail(what + " is covered by " + name(hit));
    }

    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v;
    }

    // Checks each control (a view that does something when tapped) that the screen shows.
    private static void check(View root, String screen) {
        AppStart.idle(() -> true);
        for (View c : controls(root, View.NO_ID)) reveal(root, c, screen + ": " + name(c));
    }

    // The shown views with a click listener, below the view with this id (or all).
    private static List<View> controls(View root, int under) {
        List<View> found = new ArrayList<>();
        AppStart.walk(under == View.NO_ID ? root : root.findViewById(under), v -> {
            // A bottom sheet's dimmed outside (which closes it) lies under the sheet: it is no control of the screen.
            if (v.hasOnClickListeners() && v.isShown() && !inList(v) && v.getId() != com.google.android.material.R.id.touch_outside) found.add(v);
        });
        return found;
    }

    // Rows of a list past its first screen are laid out only when scrolled to: a list's rows are checked as the list shows them.
    private static boolean inList(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof RecyclerView && !((View) p).getLocalVisibleRect(new Rect())) return true;
            if (p instanceof ScrollView || p instanceof NestedScrollView) return false;
        }
        return false;
    }

    private static String words(View root) {
        StringBuilder s = new StringBuilder();
        AppStart.walk(root, v -> {
            if (v instanceof TextView) s.append(((TextView) v).getText()).append('\n');
        });
        return s.toString();
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        if (v.getId() != View.NO_ID) {
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return v.getClass().getSimpleName();
            }
        }
        return v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v.getClass().getSimpleName();
    }

    private static String name(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }
}
