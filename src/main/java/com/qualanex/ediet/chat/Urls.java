package com.qualanex.ediet.chat;

/**
 * Relative endpoint paths; the slot and booking calls sit with the other appointment endpoints.
 */
public class Urls {
    public static String getDietitians = "dieter/v1/get_dietitians/";
    public static String Get_Slots = "appointment/v1/get_slots/";
    public static String Book_Appointment = "appointment/v1/book_appointment/";
}
