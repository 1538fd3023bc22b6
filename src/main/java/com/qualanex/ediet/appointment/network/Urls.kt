/*
 * Holds relative endpoint paths as compile-time constants, so they can be used inside Retrofit
 * annotations.
 */
package com.qualanex.ediet.appointment.network

object Urls {

    const val getServicesList = "appointment/v1/session/"
    const val getTimeSlots = "appointment/v1/time_slots/"
    const val getAppointmentTypes = "appointment/v2/appointment_options/"

}
