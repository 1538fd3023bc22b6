package com.qualanex.ediet.appointment

import android.graphics.drawable.Drawable

/**
 * One section of the slot picker (Morning, Afternoon, ...) with its icon and slots.
 */
class AppointModel(
    val name: String,
    val image: Drawable?,
    val childList: ArrayList<ChildListAppoint>
) {
    /**
     * One slot: its time text and whether it can still be booked.
     */
    class ChildListAppoint(val time: String, val isAvailabilty: Boolean)
}
