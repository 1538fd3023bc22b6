/*
 * Orders ChildListAppoint entries by the moment they start, so earlier appointments sort first.
 * Each entry's date and time are turned into milliseconds and compared.
 */
package com.qualanex.ediet.appointment.booksession

import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.AppointModel

class CompareDates {

    companion object : Comparator<AppointModel.ChildListAppoint> {
        // time holds "<date> <time>", split into its two parts
        override fun compare(a: AppointModel.ChildListAppoint, b: AppointModel.ChildListAppoint): Int {
            return Tools.getBeginTimeInMilli(a.time.split(" ")[0], a.time.split(" ")[1])
                    .compareTo(Tools.getBeginTimeInMilli(b.time.split(" ")[0], b.time.split(" ")[1]))
        }
    }
}
