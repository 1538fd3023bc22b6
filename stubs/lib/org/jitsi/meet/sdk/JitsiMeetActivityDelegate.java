// Stand-in for the Jitsi Meet SDK's activity event delegate; the events need no handling here.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Intent;

public final class JitsiMeetActivityDelegate {
    private JitsiMeetActivityDelegate() {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onBackPressed() {
    }

    public static void onHostDestroy(Activity activity) {
    }

    public static void onHostPause(Activity activity) {
    }

    public static void onHostResume(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
