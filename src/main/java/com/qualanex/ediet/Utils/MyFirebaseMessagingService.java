/*
 * Receives push messages and turns each data payload into a user-facing action: a tray
 * notification, an in-app broadcast, or a video-call alert. A new device token is posted to the
 * server only once an auth token is stored. onMessageReceived first creates the notification
 * channels whose ids the display helpers are later given. It then reads the "tag" field,
 * dispatches on it, and finally logs an analytics event with that tag. The static string flags
 * decide between broadcasting to an open screen and posting a notification, and VIDEO_CALL_TAG
 * records the last call event seen.
 */
package com.qualanex.ediet.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.qualanex.ediet.analytics.MixPanelEventUtils;
import com.qualanex.ediet.general.Urls;
import com.qualanex.ediet.notificationsetup.HeadsUpNotificationService;
import com.qualanex.ediet.videocall.VideoCallUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static int MAIN_ACTIVITY_TAG = 0;
    /**
     * Set to -5 on an incoming-call message and to -6 on a cancelled-call message; this class only
     * writes it.
     */
    public static int VIDEO_CALL_TAG = 0;
    /**
     * Compared case-insensitively to "Dead" on a call-cancel message; any other value makes that
     * message send the Constants.Call_Cancelled broadcast.
     */
    public static String ACTIVITY = "DEAD";
    /**
     * Only the exact value "ACTIVE" makes chat messages go out as a broadcast instead of a tray
     * notification.
     */
    public static String CHAT_ACTIVITY = "DEAD";
    /**
     * Checked during a call cancel when ACTIVITY is dead; any value other than "DEAD" (in any
     * case) sends the "callCut" broadcast.
     */
    public static String IncomingActivity = "DEAD";
    Intent intent;
    /**
     * Partial wake lock taken for an incoming call while the screen is off. It is kept in a field
     * so a later call can release it before taking a new one, and so onDestroy can release it.
     */
    PowerManager.WakeLock wakeLock = null;

    String TAG = "MY TAG";

    /**
     * Called when the messaging token is issued or refreshed; the new token is forwarded to the
     * server through saveToken.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        saveToken(s);

    }

    /**
     * Posts the token under the "token" parameter to the save-token endpoint, but only when a
     * non-blank auth_token is stored, so a device without a session sends nothing. The response is
     * logged and parsed, parse errors are printed, and a failed request is ignored, so nothing
     * retries here.
     */
    void saveToken(String token){
        String Auth_token = Tools.getGeneralSharedPref(getApplicationContext()).getString("auth_token", "");
        if(!Auth_token.trim().isEmpty())
        {
            Map<String,String> params = new HashMap<>();
            params.put("token",token);
            NetworkManager.getInstance(getApplicationContext()).sendPostRequestWithHeader(Urls.save_token, params, getApplicationContext(), new NetworkManager.OnAPIResponse() {
                @Override
                public void onResponse(String response) {
                    Log.d("ResponseSlots", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Handles each incoming push message. If a data payload lacks a "tag" or any key read with
     * getString, the outer catch swallows the JSONException, so neither a notification nor an
     * analytics event results.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("Message" , remoteMessage.getMessageId());
        Log.d("Reminder","Notification recieved");

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        final int version = Build.VERSION.SDK_INT;

        // Channels are created on every message; on API 26+ creating a channel whose id already
        // exists does not reset settings the user changed. These ids match the channel arguments
        // passed to the display helpers below: "reminderChannel" for tags 3 and 15, "1" for chat,
        // "2" for appointments and "-1" for general.
        if (version >= 26) {
            NotificationChannel channel = new NotificationChannel("reminderChannel",
                    "Reminder Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        if (version >= 26) {
            NotificationChannel channel = new NotificationChannel("1",
                    "Chat Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        if (version >= 26) {
            NotificationChannel channel = new NotificationChannel("2",
                    "Appointment Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        if (version >= 26) {
            NotificationChannel channel = new NotificationChannel("-1",
                    "General Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        // The incoming-call channel plays the default ringtone with ringtone usage, so call alerts
        // ring rather than using the ordinary notification sound.
        if (version >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(Constants.INCOMING_CALL_ID, Constants.INCOMING_CALL, NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), audioAttributes);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Only data payloads drive behaviour. The map is copied into a JSONObject, so keys read
        // with getString throw when absent while optString keys fall back to their defaults.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            try {
                JSONObject json = new JSONObject(remoteMessage.getData());
                String type = json.getString("tag");
                if (type.equals("1")) { //check if message is of type chat
                    String clinic = Tools.getGeneralSharedPref(getApplicationContext()).getString("clinic","Your Dietitian");
                    // When the chat screen reports itself active, the message is broadcast with
                    // its title, body, tag and channel so that screen can show it, and no tray
                    // notification is posted.
                    if (CHAT_ACTIVITY.equals("ACTIVE")) {
                        Intent intent = new Intent();
                        intent.setAction("chat_notification_recieved");
                        intent.putExtra("title", "New Message From "+clinic);
                        intent.putExtra("body", json.getString("data"));
                        intent.putExtra("tag", type);
                        intent.putExtra("channelId", "1");
                        sendBroadcast(intent);

                    } else {
                        // A blank or absent "url" picks the plain notification, and any other
                        // value goes to the link-aware helper. The same choice repeats for tags
                        // 16, 2, 3/15 and the fallback branch.
                        if (json.optString("url", "").trim().isEmpty()) {
                            MyNotificationManager.getInstance(getApplicationContext()).displayNotification("New Message From "+clinic,
                                    json.getString("data"), type, "1");
                        } else {
                            ArtifactNotificationUtils.getInstance(getApplicationContext()).sendGenericNotification("New Message From "+clinic, json.getString("data"),
                                    json.getString("url"), type, "1", "");
                        }
                    }
                } else if (type.equals("118")){
                    // Group chat reads only with optString, so missing keys give defaults (user_id
                    // "0", name "Group Conversation") instead of aborting; it posts on the chat
                    // channel "1".
                    MyNotificationManager.getInstance(getApplicationContext()).displayGroupChatNotification(json.optString("title",""), json.optString("data",""), type, json.optString("user_id","0"), json.optString("name","Group Conversation") ,json.optString("image",""), "1");
                } else if(type.equals("16")){
                    if (json.optString("url", "").trim().isEmpty()) {
                        // Tag 16 passes its "id" (default "-1") through, and MyNotificationManager
                        // puts it into the tap intent so that item can be opened.
                        MyNotificationManager.getInstance(getApplicationContext()).displayNotificationWithId(json.getString("title"), json.getString("data"), type, json.optString("id","-1"), "-1");
                    } else {
                        ArtifactNotificationUtils.getInstance(getApplicationContext()).sendGenericNotification(json.getString("title"), json.getString("data"),
                                json.optString("url", ""), type, "-1", json.optString("id","-1"));
                    }
                }
                else if (type.equals("2")) { //check if message is of type appointment
                    if (json.optString("url", "").trim().isEmpty()) {
                        MyNotificationManager.getInstance(getApplicationContext()).displayNotification(json.getString("title"), json.getString("data"), type, "2");
                    } else {
                        ArtifactNotificationUtils.getInstance(getApplicationContext()).sendGenericNotification(json.getString("title"), json.getString("data"),
                                json.optString("url", ""), type, "2", "");
                    }
                } else if (type.equals("3") || type.equals("15")) {
                    if (json.optString("url", "").trim().isEmpty()) {
                        // Tags 3 and 15 share the reminder channel, while the tag itself still
                        // decides which screen opens on tap.
                        MyNotificationManager.getInstance(getApplicationContext()).displayNotification(json.getString("title"), json.getString("data"), type, "reminderChannel");
                    } else {
                        ArtifactNotificationUtils.getInstance(getApplicationContext()).sendGenericNotification(json.getString("title"), json.getString("data"),
                                json.optString("url", ""), type, "reminderChannel", "");
                    }
                } else if (type.equals("12")) {
                    // Tag 12 switches on a second field, "type": 1 or 3 posts blog details, 2
                    // posts a video whose thumbnail address is built from artifactId, and 4 posts
                    // a testimonial. Any other type posts nothing but still logs analytics.
                    if (json.getString("type").equals("1") || json.getString("type").equals("3")) {
                        ArtifactNotificationUtils.getInstance(getApplicationContext()).sendBlogDetailsNotification(json.getString("title"), json.getString("data"),
                                json.getString("url"), json.getString("artifactId"), json.getString("type"));
                    } else if (json.getString("type").equals("2")) {

                        ArtifactNotificationUtils.getInstance(getApplicationContext()).sendVideoNotification(
                                json.getString("title"), json.getString("data"), "http://i3.ytimg.com/vi/" + json.getString("artifactId") + "/hqdefault.jpg", json.getString("artifactId"));
                    } else if (json.getString("type").equals("4")) {

                        ArtifactNotificationUtils.getInstance(getApplicationContext()).sendTestimonialNotification(json.getString("title"), json.getString("data"),
                                json.getString("url"), json.getString("artifactId"));
                    }
                }
                else if(type.equalsIgnoreCase("-5")){
                    // Incoming video call: records -5 and wakes the CPU if the screen is off. It
                    // then shows the call notification with "1" as its third argument and starts
                    // the heads-up service with the room taken from "data".
                    Log.d("I am here","-5");
                    VIDEO_CALL_TAG = -5;
                    try {
                        PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        if (!manager.isInteractive()) {
                            // A lock still held from an earlier call is released first, so this
                            // field holds at most one lock. If never released, the new lock times
                            // out after 10 * 60 * 1000 = 600000 ms.
                            if (wakeLock != null && wakeLock.isHeld())
                                wakeLock.release();
                            wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    Intent headIntent = new Intent(getApplicationContext(), HeadsUpNotificationService.class);
                    headIntent.putExtra("room",json.getString("data"));
                    VideoCallUtils videoCallUtils = new VideoCallUtils();
                    videoCallUtils.displayNotification(getApplicationContext(),json.getString("data"),"1");
                    startService(headIntent);

                }
                else if(type.equalsIgnoreCase("-25")){
                    // Tag -25 shows a video-call notification with "2" as its third argument, with
                    // no wake lock, heads-up service or VIDEO_CALL_TAG update.
                    VideoCallUtils videoCallUtils = new VideoCallUtils();
                    videoCallUtils.displayNotification(getApplicationContext(),json.getString("data"),"2");

                }
                else if(type.equalsIgnoreCase("-6")){
                    // Call cancelled: records -6, then notifies whichever screen is open. If
                    // ACTIVITY is not "Dead", the Call_Cancelled broadcast goes out; otherwise a
                    // "callCut" broadcast goes out if IncomingActivity is not "DEAD". Every branch
                    // stops the heads-up service.
                    VIDEO_CALL_TAG = -6;
                    if(!ACTIVITY.equalsIgnoreCase("Dead")) {
                        Intent cancelled = new Intent();
                        cancelled.setAction(Constants.Call_Cancelled);
                        sendBroadcast(cancelled);
                        stopService(new Intent(getApplicationContext(), HeadsUpNotificationService.class));
                    } else {
                        if(!IncomingActivity.equalsIgnoreCase(("DEAD"))){
                            Intent cancelledCall = new Intent();
                            cancelledCall.setAction("callCut");
                            sendBroadcast(cancelledCall);
                            stopService(new Intent(getApplicationContext(), HeadsUpNotificationService.class));
                        } else
                            stopService(new Intent(getApplicationContext(), HeadsUpNotificationService.class));
                    }

                } else {

                    // Any other tag is posted on the general channel "-1"; MyNotificationManager
                    // then routes the tap by tag, for example -2, -3 or 21, or else to its default
                    // screen.
                    if (json.optString("url", "").trim().isEmpty()) {
                        MyNotificationManager.getInstance(getApplicationContext()).displayNotification(json.getString("title"), json.getString("data"), type, "-1");
                    } else {
                        ArtifactNotificationUtils.getInstance(getApplicationContext()).sendGenericNotification(json.getString("title"), json.getString("data"), json.getString("url"), type, "-1", "");
                    }
                }
                // Reached only if the dispatch above did not throw; records the tag as an
                // analytics property.
                JSONObject mixPanel = new JSONObject();
                mixPanel.put("tag",json.getString("tag"));
                //Add Notification Received Event here
                Tools.logEventWithProperties("Notification Received",mixPanel);

                // The second analytics call has its own catch, so a failure there is only printed.
                try{
                    new MixPanelEventUtils().logNotificationEvent(json.getString("tag"),getApplicationContext());

                } catch (Exception e){
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            // The notification payload is only logged; this method displays nothing for it.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getTitle());
            Log.d("Noti", remoteMessage.getNotification().getBody() + "  title  :      "+remoteMessage.getNotification().getTitle());


        }

        // Creates one more high-importance channel, "my_channel_01", after the message has been
        // handled.
        final int version2 = Build.VERSION.SDK_INT;
        if (version2 >= 26) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel("my_channel_01",
                    "General Notification Channel",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        if ((android.os.Build.VERSION.SDK_INT >= 26)) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(new NotificationChannel("my_channel_01",
                    "General Notification Channel",
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }
    /**
     * Releases the wake lock held by this service instance when the service is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wakeLock != null)
            wakeLock.release();
    }


}
