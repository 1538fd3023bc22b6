/*
 * Shared string constants: the Accept and Decline action values, the extra key that carries the
 * chosen action, and the extra key that carries the call room.
 */
package com.qualanex.ediet.notificationsetup;

public class ConstantApp {

    public static final String CALL_RECEIVE_ACTION = "RECEIVE_CALL";
    public static final String CALL_CANCEL_ACTION = "CANCEL_CALL";
    public static final String CALL_RESPONSE_ACTION_KEY = "call_action";
    public static final String FCM_DATA_KEY = "room";
}
