/*
 * When a broadcast carries an add extra, it dismisses notification 110011 and records one added
 * glass of water through FirebaseUtils.
 */
package com.qualanex.ediet.waterintake;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qualanex.ediet.firebaseUtils.FirebaseUtils;

public class WaterActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The extra's value is never read, so its presence alone triggers the add.
        if(intent.hasExtra("add")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(110011 /*notification id*/);
            Log.d("Adding a glass","In Water Reciever");
            // A new FirebaseUtils is built on each broadcast, so no state carries over between
            // taps.
            FirebaseUtils firebaseUtils = new FirebaseUtils(context);
            firebaseUtils.addWater();
        }
    }


}
