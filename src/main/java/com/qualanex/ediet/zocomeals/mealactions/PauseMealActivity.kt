/*
 * Lets the user pick a range of dates to freeze meals. The activity inflates its layout, logs any
 * range picked on the embedded calendar view, and shows a Material date-range picker limited to
 * today through fifteen days ahead. A picker already held by the fragment manager under the same
 * tag is reused, so recreating the activity doesn't stack a second dialog. Confirming the picker
 * logs the chosen start and end.
 */
package com.qualanex.ediet.zocomeals.mealactions

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.databinding.ActivityPauseMealBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PauseMealActivity : AppCompatActivity() {
    lateinit var binding: ActivityPauseMealBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPauseMealBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The calendar hands over the selected days in order, so the first and last entries are
        // taken as the range bounds.
        binding.calendarView.setOnRangeSelectedListener { widget, dates ->
            val startDate = dates[0].date
            val endDate = dates[dates.size - 1].date
            Log.d("Range", "$startDate to $endDate")
        }

        // Selectable range: today up to 15 days ahead (UTC)
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = today
        calendar.timeInMillis = today
        // For example, if today is the 1st at midnight UTC, the end bound becomes the 16th at
        // midnight UTC, and both ends stay selectable.
        calendar.add(Calendar.DAY_OF_MONTH, 15)
        val endtoday = calendar.timeInMillis

        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setStart(today)
                .setEnd(endtoday)
                .setValidator(RangeValidator(today, endtoday))

        @Suppress("UNCHECKED_CAST")
        val restoredPicker = supportFragmentManager.findFragmentByTag("Date picker")
                as? MaterialDatePicker<androidx.core.util.Pair<Long, Long>>
        val materialDatePicker = restoredPicker ?: MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select dates to freeze")
            .setNegativeButtonText("Cancel")
            .setPositiveButtonText("Pause")
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        // The listener is attached on both paths, because a picker restored from the fragment
        // manager comes back without its listeners.
        if (restoredPicker == null) materialDatePicker.show(supportFragmentManager, "Date picker")
        materialDatePicker.addOnPositiveButtonClickListener { selection ->
            val date1 = Date()
            // selection.first holds the start day as epoch milliseconds at UTC midnight.
            date1.time = selection.first!!
            Log.d("Range", "$date1    ${selection.second}")
        }
    }
}
