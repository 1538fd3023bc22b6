/*
 * Holds one relative request path constant for sending a web notification.
 */
package com.qualanex.ediet.videocall;

public class Urls {

    public static final String SendNotificationToPortal = "dietitians/v1/send_notification_web/";
}
