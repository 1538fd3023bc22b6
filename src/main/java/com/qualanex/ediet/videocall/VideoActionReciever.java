/*
 * Reacts only to broadcasts that carry a room extra: it removes the incoming-call notification and
 * opens IncomingCallActivity for that room.
 */
package com.qualanex.ediet.videocall;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VideoActionReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.hasExtra("room")) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This is the same fixed id that VideoNotificationManager posts under, so the call
            // notification goes away once the action is tapped.
            notificationManager.cancel(998240583);

            Intent in = new Intent(context, IncomingCallActivity.class);
            in.putExtra("room", intent.getStringExtra("room"));
            // A receiver's context is not an activity, so starting one from here needs a new task.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);

        }
    }

}
