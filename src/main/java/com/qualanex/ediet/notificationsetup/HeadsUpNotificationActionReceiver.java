/*
 * Handles taps on the Accept and Decline buttons of the incoming-call notification. onReceive
 * reads the chosen action and the room from the broadcast extras and passes them to
 * performClickAction. Accept with a room opens IncomingCallActivity in a new task. Whenever extras
 * are present, onReceive then stops HeadsUpNotificationService, which removes the ringing
 * notification whichever button was pressed.
 */
package com.qualanex.ediet.notificationsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualanex.ediet.videocall.IncomingCallActivity;

public class HeadsUpNotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handle the intent on basis of the string value attached to the particular intent
        if (intent != null && intent.getExtras() != null) {
            String action = intent.getStringExtra(ConstantApp.CALL_RESPONSE_ACTION_KEY);
            String room = intent.getStringExtra(ConstantApp.FCM_DATA_KEY);
            if (action != null) {
                performClickAction(context, action, room);
            }
            // This step runs even when the action extra is missing, so any broadcast with extras
            // ends the ringing service.
            Intent mIntent = new Intent(context, HeadsUpNotificationService.class);
            context.stopService(mIntent);
        }
    }

    private void performClickAction(Context context, String action, String room) {
        // Accept without a room opens nothing, and the stop in onReceive still runs afterwards.
        if (action.equals(ConstantApp.CALL_RECEIVE_ACTION) && room != null){
            Intent mIntent = new Intent(context, IncomingCallActivity.class);
            mIntent.putExtra("room", room);
            // NEW_TASK is required because a receiver's context is not an Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else if (action.equals(ConstantApp.CALL_CANCEL_ACTION)) {
            Intent mIntent = new Intent(context, HeadsUpNotificationService.class);
            context.stopService(mIntent);
        }
    }

}
