/*
 * Formats sleep durations as hour and minute text, either from two "HH:mm" clock times or from a
 * count of minutes.
 */
package com.qualanex.ediet.Utils

import android.util.Log
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class SleepTrackerUtils {

    fun calculateDuration(sleepUnf: String, wakeupUnf: String): String {
        val sleep =
            LocalTime.of(sleepUnf.split(":")[0].toInt(), sleepUnf.split(":")[1].toInt())
                .atDate(LocalDate.now())
        var wakeup: LocalDateTime =
            LocalTime.of(wakeupUnf.split(":")[0].toInt(), wakeupUnf.split(":")[1].toInt())
                .atDate(LocalDate.now())
        // Both times are placed on today, so a wakeup at or before bedtime moves to the next day:
        // 23:30 to 07:15 gives 7 H 45 M, and equal times give 24 H 0 M.
        if (sleep >= wakeup)
            wakeup = wakeup.plusDays(1)
        val calculatedDuration = Duration.between(sleep, wakeup)
        val durationHour = calculatedDuration.toHours()
        val durationMinutes = calculatedDuration.toMinutes() % 60
        Log.d("Sleep", "$durationHour : $durationMinutes   " + calculatedDuration.toMinutes())
        return "$durationHour H $durationMinutes M"
    }

    fun calculateDurationFromMinutes(minutes: String): String {
        val durationMinutes = minutes.toInt()
        val hour = durationMinutes / 60
        val min = durationMinutes - (hour * 60)
        // For example "90" gives "1 H 30 M", "45" gives "45 M", "120" gives "2 H 0 M" and "0"
        // gives "0 H".
        return when {
            hour == 0 && min == 0 -> "$hour H"
            hour == 0 -> "$min M"
            durationMinutes == 0 -> "$hour H"
            else -> "$hour H $min M"
        }
    }
}
