// Gives the FirebaseApp named "secondary", creating it with the default app's options on first use.
package com.qualanex.ediet.Utils;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseAppUtils {
    public static final String NAME = "secondary";

    public static synchronized FirebaseApp getInstance(Context context) {
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            if (app.getName().equals(NAME)) return app;
        }
        return FirebaseApp.initializeApp(context, FirebaseApp.getInstance().getOptions(), NAME);
    }
}
