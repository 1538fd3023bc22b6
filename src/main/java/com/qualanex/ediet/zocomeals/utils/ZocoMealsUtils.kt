/*
 * Shows a spinner date picker and a yes/cancel confirmation dialog for meal plans. The picker's
 * choice becomes a day-month-year string that checkDate tests against the plan range, and it goes
 * to OnDateSelected.onSelect or a toast. The confirmation's message comes from an action code.
 * Each call builds its own dialog and no state is kept.
 */
package com.qualanex.ediet.zocomeals.utils

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ZocoMealsUtils {

    fun getZocomealsDatePicker(context: Context, date: String, endDate : String, onDateSelected: OnDateSelected) {
        // The picker opens on the device's current date, not on date or endDate.
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog =
        DatePickerDialog(context, R.style.MyDialogTheme,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val yearStr = "$dayOfMonth-" + (monthOfYear + 1) + "-" + year
                // DatePicker months start at 0, hence the +1, and nothing is zero-padded: day 5
                // with month index 2 gives "5-3-" then the year.
                if (checkDate(date, yearStr, endDate))
                    onDateSelected.onSelect(yearStr)
                else
                    Tools.initCustomToast(context, "Selected Date not in valid plan range!")
            }, mYear, mMonth, mDay)
        datePickerDialog.datePicker.setSpinnersShown(true)
        datePickerDialog.datePicker.calendarViewShown = false
        datePickerDialog.show()
    }

    /**
     * True when selectedDate lies between the lower bound and endDate, both ends included; the
     * lower bound is today's midnight, or date if that is later.
     */
    private fun checkDate(date : String, selectedDate : String, endDate : String): Boolean {
        var today = Date()
        var selectedDateObj = Date()
        var endDateObj = Date()
        val formatter = SimpleDateFormat("dd-MM-yyyy")
        // Parsing stops at the first failure, and that value and the ones after it stay at the
        // current time.
        try {
            selectedDateObj = formatter.parse(selectedDate)
            endDateObj = formatter.parse(endDate)
            today = formatter.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // With no time in the format, date parses to midnight, so a date two days ahead lifts the
        // bound to that midnight, while a past date leaves today's.
        if (cal.timeInMillis < today.time) {
            cal.time = today
        }
        val zeroTime = cal.time
        var valid = false
        if (selectedDateObj.time <= endDateObj.time && selectedDateObj.time >= zeroTime.time) {
            valid = true
        }
        return valid
    }

    fun showConfirmationDialog(action: String, mCtx: Context, actionName: String, onConfirmation: OnConfirmation) {
        var msg = "Do you really want to perform this action?"

        val builder = AlertDialog.Builder(mCtx)
        builder.setTitle(actionName)
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        // Codes not listed keep the generic question.
        msg = when(action){
            "1" -> "Do you really want to " + "add another meal to this plan?"
            "2" -> "Do you really want to " + "pause this meal? Action might be irreversible!"
            "3" -> "To meet your nutritional needs, we will need to change diet for the whole day to meet your meal type change request. Do you want to proceed?"
            "4" -> "Do you really want to " + "change delivery address of this meal?"
            "5" -> "Do you really want to " + "pause meal delivery for this day? Action might be irreversible!"
            "6" -> "Do you really want to " + "request meal change?"
            "7" -> "Do you really want to " + "change delivery for this meal?"
            "-1" -> "Do you want to " + "mark this meal as taken?"
            "-2" -> "Do you want to " + "mark this meal as missed?"
            else -> msg
        }
        builder.setMessage(msg)
        // Only Yes calls onConfirm; Cancel just closes, and setCancelable(false) stops back or
        // outside taps from closing it.
        builder.setPositiveButton("Yes"){ dialogInterface, which ->
            onConfirmation.onConfirm()
        }
        builder.setNeutralButton("Cancel"){ dialogInterface, which -> }
        builder.show()
    }

}
