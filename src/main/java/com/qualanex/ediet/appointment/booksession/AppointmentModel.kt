package com.qualanex.ediet.appointment.booksession

/**
 * A booked session to put in the device calendar. endTime may be empty; the slot length is then
 * used. userimage holds the attendee e-mail.
 */
data class AppointmentModel(
    val status: String,
    val date: String,
    val time: String,
    val endTime: String?,
    val dietitian: String,
    val type: String,
    val note: String,
    val userimage: String
)
