/*
 * Orders ChildListAppoint entries by time of day alone. Both times are placed on today's date and
 * turned into milliseconds, and the sign of their difference gives the order.
 */
package com.qualanex.ediet.appointment.booksession

import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.AppointModel

class CompareTimes {
    companion object : Comparator<AppointModel.ChildListAppoint> {
        override fun compare(a: AppointModel.ChildListAppoint, b: AppointModel.ChildListAppoint): Int {
            return (Tools.getBeginTimeInMilli(Tools.getFormattedDateToday(), a.time) -
                    Tools.getBeginTimeInMilli(Tools.getFormattedDateToday(), b.time)).toInt()
        }
    }
}
