/*
 * Builds a horizontally scrolling strip of day cells. setUpCalendar clears the strip and adds one
 * TextView per calendar day from minDate through maxDate. Each cell reports its own formatted date
 * when tapped. When all cells are added, setUpCalendar highlights the final cell and scrolls to
 * the right end. select recolors every cell, so only one carries the accent color.
 */
package com.qualanex.ediet.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A scrollable row of days from a first to a last date, the last one selected. Tapping a day
 * selects it and reports it in Tools' date format.
 */
class HorizontalCalendarView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    /**
     * The scroll view's single child; every day cell is added here.
     */
    private val days = LinearLayout(context)

    init {
        addView(days)
    }

    /**
     * Days listed in markedDates (same format as reported) are shown in bold.
     */
    fun setUpCalendar(minDate: Long, maxDate: Long, markedDates: ArrayList<String>, onDateSelected: (String) -> Unit) {
        days.removeAllViews()
        // Both ends are cut to midnight so the loop counts whole days: the 1st at 18:00 to the 3rd
        // at 09:00 gives three cells. If maxDate falls on an earlier day, no cell is built and
        // none is selected.
        val day = startOfDay(minDate)
        val last = startOfDay(maxDate)
        val label = SimpleDateFormat("EEE\ndd", Locale.getDefault())
        val padding = (12 * resources.displayMetrics.density).toInt()
        var cell: TextView? = null
        while (!day.after(last)) {
            // Computed per day and captured by that cell's listener, so each cell reports its own
            // date.
            val date = Tools.getFormattedDate(day.timeInMillis)
            val view = TextView(context)
            view.text = label.format(day.time)
            view.gravity = Gravity.CENTER
            view.setPadding(padding, padding, padding, padding)
            // An exact string match, so markedDates must use Tools' format.
            if (markedDates.contains(date)) view.setTypeface(null, Typeface.BOLD)
            view.setOnClickListener {
                select(view)
                onDateSelected(date)
            }
            days.addView(view)
            cell = view
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        cell?.let { select(it) }
        // Posted so that the scroll runs after layout, when the new cells have widths.
        post { fullScroll(FOCUS_RIGHT) }
    }

    private fun select(selected: TextView) {
        for (i in 0 until days.childCount) {
            days.getChildAt(i).setBackgroundColor(
                if (days.getChildAt(i) == selected) ContextCompat.getColor(context, R.color.colorAccent) else Color.TRANSPARENT
            )
        }
    }

    private fun startOfDay(millis: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }
}
