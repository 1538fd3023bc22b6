/*
 * Builds and posts the incoming video call notification for a room through one lazily created
 * shared instance. The text names the dietitian stored in the general preferences. A Join Call
 * action broadcasts the room to VideoActionReciever, and the content and full-screen intents open
 * IncomingCallActivity directly with the same room. The notification is posted under a fixed id
 * and expires after two minutes. Nothing is posted unless MyPrefs holds a user id other than "0".
 */
package com.qualanex.ediet.videocall;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;

public class VideoNotificationManager {

    private static VideoNotificationManager mInstance;
    /**
     * This is the context from the first getInstance call and is kept for the life of the
     * singleton.
     */
    private Context mCtx;


    private VideoNotificationManager(Context context) {

        mCtx = context;
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context passed to later
     * calls is ignored.
     */
    public static synchronized VideoNotificationManager getInstance(Context context) {

        if(mInstance == null) {

            mInstance = new VideoNotificationManager(context);
        }
        return  mInstance;
    }


    public void displayNotification(String room, String channelId){

        SharedPreferences appPrefs = Tools.getGeneralSharedPref(mCtx);

        // If no name has been stored, the text reads "from your dietitian".
        String dietitian_name =    appPrefs.getString("dietitianName","your dietitian");

        String notificationText = "You have an incoming video call from "+dietitian_name;

        // From Android O on, the channel named by channelId, not this builder, decides sound and
        // importance.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx, channelId);

        // The timeout is 2*60*1000 = 120000 ms, after which the system removes the notification on
        // its own.
        builder.setSmallIcon(R.drawable.ediet_notification).setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.ic_video_call))
                .setContentTitle("Incoming Call")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory("call")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setColor(ContextCompat.getColor(mCtx, R.color.newblue))
                .setTimeoutAfter(2*60*1000)
                .setContentText(notificationText);

        Log.e("room",room);

        // Before Android O the sound and priority are set on the notification itself
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setSound(Uri.parse("android.resource://" + mCtx.getPackageName() + "/2131886081"));
        }



        Intent intent_ = new Intent(mCtx, VideoActionReciever.class);
        intent_.putExtra("room",room);
        intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_.setAction("Call");

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending broadcast, replacing its room
        // extra with the latest call's room.
        PendingIntent pIntent = PendingIntent.getBroadcast(mCtx, 0, intent_, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.addAction(R.drawable.ic_call, "Join Call", pIntent);

        builder.setAutoCancel(true);
        Intent in = new Intent(mCtx, IncomingCallActivity.class);
        in.putExtra("room",room);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // This is an activity pending intent, so it does not clash with the broadcast one, even
        // though both use request code 0.
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(mCtx, 0 , in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(fullScreenPendingIntent);
        builder.setFullScreenIntent(fullScreenPendingIntent, false);

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences sharedPref_ = mCtx.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        // A missing userId reads as "0", which the check below treats as no user.
        String userId = sharedPref_.getString("userId","0");

        if (notificationManager != null && !userId.equals("0")) {
            // Because the id is fixed, a new call replaces any call notification still showing.
            notificationManager.notify(998240583, builder.build());
        }

    }
}
