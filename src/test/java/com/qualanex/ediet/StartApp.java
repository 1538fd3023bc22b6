/*
 * Starts the local server, finds this app's MAIN/LAUNCHER activity through the package manager and
 * builds it through its lifecycle, as a home screen would. It then draws the window's decor view
 * into a 1080 by 1920 bitmap, saves it as a PNG and prints each visible, non-empty text in the
 * view tree.
 */
package com.qualanex.ediet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command: starts the server replacement and the launcher as a home screen would, saves target/start.png, prints the texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so the server is already up for anything the
        // screen requests while it is being set up.
        LocalServer.start();
        // Limiting the query to the app's own package means found holds only this app's launcher
        // entries; found.get(0) takes the first one, and an empty list would throw
        // IndexOutOfBoundsException.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(home, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);
        // The same intent, now pointed at the resolved class, is handed to the activity; setup()
        // takes it through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                home.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // Runs the work posted to the main looper during setup before the view is measured, so the
        // drawn screen includes it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs fix the root at 1080 by 1920 px whatever the emulated display is, matching
        // the bitmap below so the whole view fits it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        printTexts(root);
    }

    /**
     * Depth-first in child order: isShown() requires the view and every ancestor to be visible, so
     * texts in hidden branches are skipped. TextView subclasses such as Button and EditText are
     * printed too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
