/*
 * Builds and posts tray notifications for push messages. Three public entry points differ only in
 * the extra data they carry: a plain message, one with an item id, and a group chat with a preset
 * intent. Each builds a big-text notification on the caller's channel and hands it to extracted.
 * extracted picks the screen to open by tag, sets a per-tag large icon, wraps the intent in a
 * PendingIntent and posts the result. A process-wide singleton keeps the context from its first
 * creation.
 */
package com.qualanex.ediet.Utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.qualanex.ediet.R;
import com.qualanex.ediet.appointment.AppointmentsActivity;
import com.qualanex.ediet.appointment.sessions.ServicesActivity;
import com.qualanex.ediet.chat.group.GroupChatActivity;
import com.qualanex.ediet.diary.DailyDiaryActivity;
import com.qualanex.ediet.diet.PlanViewActivity;
import com.qualanex.ediet.general.NotificationsActivity;
import com.qualanex.ediet.payments.PaymentHistory;
import com.qualanex.ediet.physicalactivity.PhysicalActivity;
import com.qualanex.ediet.shop.OrderHistoryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyNotificationManager {
    /**
     * Created lazily. The context given on first use is kept for the life of the process, so
     * context arguments to later getInstance calls are ignored.
     */
    private static MyNotificationManager mInstance;
    private Context mCtx;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so that two threads calling for the first time cannot create separate
     * instances.
     */
    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }


    /**
     * Builds the standard big-text notification on the given channel. No intent or identifier is
     * supplied, so extracted chooses the destination from the tag alone.
     */
    public void displayNotification(String title, String body, String tag, String Channel) {

        NotificationCompat.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = new NotificationCompat.Builder(mCtx, Channel);
            notification
                    .setSmallIcon(R.drawable.ediet_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setColor(ContextCompat.getColor(mCtx, R.color.colorPrimary))
                    .setContentText(body);
        } else {
            notification = new NotificationCompat.Builder(mCtx, Channel);
            notification
                    .setSmallIcon(R.drawable.ediet_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setColor(ContextCompat.getColor(mCtx, R.color.colorPrimary))
                    .setContentText(body);
        }
        Intent intent = null;
        extracted(tag, notification, "",intent);
    }

    /**
     * Same as displayNotification but forwards identifier, which extracted puts into the intent as
     * "id" when the tag is 16.
     */
    public void displayNotificationWithId(String title, String body, String tag, String identifier, String channelId){

        NotificationCompat.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = new NotificationCompat.Builder(mCtx, channelId);
            notification
                    .setSmallIcon(R.drawable.ediet_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setColor(ContextCompat.getColor(mCtx, R.color.colorPrimary))
                    .setContentText(body);
        } else {
            notification = new NotificationCompat.Builder(mCtx, channelId);
            notification
                    .setSmallIcon(R.drawable.ediet_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setColor(ContextCompat.getColor(mCtx, R.color.colorPrimary))
                    .setContentText(body);
        }
        Intent intent = null;
        extracted(tag, notification, identifier,intent);
    }

    /**
     * Prepares a GroupChatActivity intent carrying image, name and group_id (taken from userId).
     * extracted keeps this intent only for tag "118"; any other tag replaces it with its own.
     */
    public void displayGroupChatNotification(String title, String body, String tag, String userId,String groupName,String image,String Channel){
        NotificationCompat.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            notification = new NotificationCompat.Builder(mCtx, Channel);
            notification
                    .setSmallIcon(R.drawable.ediet_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setColor(ContextCompat.getColor(mCtx, R.color.colorPrimary))
                    .setContentText(body);
        } else {
            notification = new NotificationCompat.Builder(mCtx, Channel);
            notification
                    .setSmallIcon(R.drawable.ediet_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setColor(ContextCompat.getColor(mCtx, R.color.colorPrimary))
                    .setContentText(body);
        }
        Intent intent = new Intent(mCtx, GroupChatActivity.class);
        intent.putExtra("image",image);
        intent.putExtra("name",groupName);
        intent.putExtra("group_id",userId);
        extracted(tag,notification,"",intent);
    }

    /**
     * Finishes and posts a notification. The tag picks the target activity, extras and large icon,
     * and some choices also depend on stored flags (plan_view_flag, sessions_access). Every branch
     * except "118" builds a new intent, so for "118" the caller must supply one.
     */
    private void extracted(String tag, NotificationCompat.Builder notification, String identifier, Intent intent) {

        // Before API 26 there are no channels, so heads-up behaviour comes from the notification
        // priority instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)  //Android Oreo (26)
            notification.setPriority(NotificationCompat.PRIORITY_HIGH);

        notification.setAutoCancel(true);
        if (tag.equals("-2")) {
            //Go to payment history screen
            intent = new Intent(mCtx, PaymentHistory.class);
            intent.putExtra("From Notification", "1");
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.bill));

        }  else if(tag.equals("16")){
            intent = new OpenProgramsActivity().getProgramDetailsIntent(mCtx);
            intent.putExtra("id",identifier);
            intent.putExtra("From Notification", "1");
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.ic_package_notification));
        }
        else if (tag.equals("1")) { //check if message is of type chat
            intent = ChatIntentUtils.INSTANCE.getChatIntent(mCtx);
            intent.putExtra("From Notification", "1");
            intent.putExtra("tag", "1");
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.chat));
            notification.setCategory(NotificationCompat.CATEGORY_MESSAGE);

        } else if (tag.equals("3")) { //check if message is of type diet plan

            // The diet-plan tap opens the plan view when plan_view_flag is set, and the diet plan
            // screen otherwise; tag 15 checks the same flag.
            if (Tools.getGeneralSharedPref(mCtx).getBoolean("plan_view_flag", false)) {
                intent = new Intent(mCtx, PlanViewActivity.class);
            } else {
                intent = new OpenDietPlan().getDietPlanIntent(mCtx);
            }
            intent.putExtra("From Notification", "1");
            notification.setCategory(NotificationCompat.CATEGORY_REMINDER);
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.dinner));
            intent.putExtra("tag", "3");

        } else if (tag.equals("2")) { //check if message is of type appointment

            // With sessions_access set, an appointment tap opens the services screen instead of
            // the appointments list.
            if (Tools.getGeneralSharedPref(mCtx).getBoolean("sessions_access", false)) {
                intent = new Intent(mCtx, ServicesActivity.class);
            } else {
                intent = new Intent(mCtx, AppointmentsActivity.class);
            }
            intent.putExtra("From Notification", "1");
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.calendar));
            intent.putExtra("tag", "2");

        }  else if (tag.equals("-3")) {
            //Go to daily diary
            intent = new Intent(mCtx, DailyDiaryActivity.class);
            intent.putExtra("From Notification", "1");
            notification.setCategory(NotificationCompat.CATEGORY_REMINDER);
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.diary));
        } else if (tag.equals("21")) {
            intent = new Intent(mCtx, OrderHistoryActivity.class);
            intent.putExtra("From Notification", "1");
            notification.setCategory(NotificationCompat.CATEGORY_REMINDER);
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.oder_notification_small));
        } else if (tag.equals("15")) {

            if (Tools.getGeneralSharedPref(mCtx).getBoolean("plan_view_flag", false)) {
                intent = new Intent(mCtx, PlanViewActivity.class);
            } else {
                intent = new Intent(mCtx, PhysicalActivity.class);
            }
            intent.putExtra("From Notification", "1");
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.exercise_notification));
        } else if (tag.equals("118")) {
            /*
            It contains group chat intent which is added by default. No need to put extra content.
             */
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.chat));
        } else {
            // Any unmatched tag opens the notifications list.
            intent = new Intent(mCtx, NotificationsActivity.class);
            intent.putExtra("From Notification", "1");
            notification.setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.notification));
        }
        intent.putExtra("KEY_NOTIFICATION_ID", 1);

        // The time of day formatted as HHmmssSSS gives a numeric id; for example, 14:05:09.123
        // becomes 140509123, and the largest value, 235959999, still fits in an int. It serves as
        // the PendingIntent request code so each notification keeps its own intent and extras.
        int notificationId=0;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HHmmssSSS");
        try {
            notificationId = Integer.parseInt(df.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);
        stackBuilder.addNextIntentWithParentStack(intent);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP brings an
        // existing instance of the target forward by removing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE fixes the intent's extras when the PendingIntent is created, which API
        // 31+ requires unless mutability is declared.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        notification.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting is skipped unless MyPrefs holds a userId other than the default "0".
        String str = mCtx.getSharedPreferences("MyPrefs", 0).getString("userId", "0");

        // The id is recomputed from the same Calendar instant, so for non-chat tags it equals the
        // request code used above.
        if(!tag.equalsIgnoreCase("1"))
            notificationId = Integer.parseInt( df.format(c.getTime()));
        else{
            notificationId = 1;
        }
        /*
        If Notification is for chat type then it will replace old chat notification
        If notification is for other than chat then it will be shown separately
         */
        if (mNotifyMgr != null && !str.equals("0")) {
            // Build the notification and issues it with notification manager.
            mNotifyMgr.notify(notificationId, notification.build());
        }
    }

}
