/*
 * Holds relative endpoint paths for appointment options, appointment listing and rescheduling,
 * each ending with a slash.
 */
package com.qualanex.ediet.appointment;

public class Urls {


    static String GET_APPOINTMENT_TYPES = "appointment/v1/appointment_options/";
    public static String Get_Appointments = "appointment/v1/appointments/";
    static String Reschedule_appointment = "appointment/v1/reschedule/";
}
