/*
 * Writes confirmed appointments into the device calendar through the CalendarContract provider,
 * and later finds those events by title and time window to delete them or set their status. Public
 * calls launch on uiScope (main thread), and each suspend helper moves provider queries, inserts,
 * updates and deletes onto Dispatchers.IO. Adding first resolves a calendar id, either stored
 * under "google_calendar_id" in the general shared prefs or picked from getCalendar, then runs
 * addEventsToCalendar, which calls addEvent, which calls checkForEvent. Deleting and updating
 * rebuild the same "Session With " title and a 15-minute window, then use getEventId, so the title
 * format links all three paths.
 */
package com.qualanex.ediet.appointment.booksession

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import androidx.core.app.ActivityCompat
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarEventUtils {

    /**
     * Parent job of every coroutine this instance launches; it is private and nothing in this
     * class cancels it.
     */
    private var calendarJob = Job()
    /**
     * Main dispatcher lets toasts, dialogs and permission requests run directly from launched
     * blocks; provider work is switched to IO inside each helper.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + calendarJob)

    /**
     * Entry point for adding appointments. With no stored calendar id it asks getCalendar: one
     * result is saved and used at once, several open a picker, and zero results (no permission, or
     * no calendar passes the filter) add nothing on this call. With a stored id it re-checks both
     * calendar permissions before adding.
     */
    fun addEventToGoogleCalendar(
        list: ArrayList<AppointmentModel>,
        context: Context,
        requestCode: Int
    ) {
        uiScope.launch {
            // A missing key yields the "-1" default, which marks that no calendar has been chosen
            // yet.
            if (Tools.getGeneralSharedPref(context).getString("google_calendar_id", "-1")
                    .toString() == "-1"
            ) {
                val calendar = getCalendar(context = context, requestCode = requestCode)
                // Exactly one eligible calendar is stored without asking the user.
                if (calendar.size == 1) {
                    // commit() writes the prefs synchronously, so the id is stored before any
                    // event is inserted.
                    Tools.getGeneralEditor(context).putString(
                        "google_calendar_id",
                        calendar[0].id
                    ).commit()
                    addEventsToCalendar(
                        calendar[0].id.toLong(),
                        list,
                        context
                    )
                } else if (calendar.size > 1) {
                    // pos indexes the same list the dialog shows, so calendar[pos] is the picked
                    // entry.
                    DialogUtils.getSingleSelectionDialog(
                        context,
                        "Select Account",
                        calendar
                    ) { pos, _ ->
                        Tools.getGeneralEditor(context).putString(
                            "google_calendar_id",
                            calendar[pos].id
                        ).commit()
                        addEventsToCalendar(
                            calendar[pos].id.toLong(),
                            list,
                            context
                        )
                    }
                }
            } else {
                // The stored id skips calendar lookup, but permissions may have changed since, so
                // both are checked again here.
                val packageManager = context.packageManager
                val selfPermission1 =
                    packageManager.checkPermission(
                        Manifest.permission.WRITE_CALENDAR,
                        context.packageName,
                    )
                val selfPermission2 =
                    packageManager.checkPermission(
                        Manifest.permission.READ_CALENDAR,
                        context.packageName,
                    )
                if ((selfPermission1 != PackageManager.PERMISSION_GRANTED) ||
                    (selfPermission2 != PackageManager.PERMISSION_GRANTED)
                ) {
                    // The context must be an Activity or this cast throws; no events are added on
                    // this call, only the request is made.
                    ActivityCompat.requestPermissions(
                        context as Activity, arrayOf(
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                        ), requestCode
                    )
                } else {
                    // The stored string is parsed with toLong(), so the prefs value must be a
                    // numeric calendar id.
                    addEventsToCalendar(
                        Tools.getGeneralSharedPref(context)
                            .getString("google_calendar_id", "-1")
                            .toString().toLong(),
                        list,
                        context
                    )
                }
            }
        }
    }

    /**
     * Adds each appointment whose status is "confirmed", ignoring case, to calendar calId. A toast
     * is shown only for a one-item list: "Event Added!" when addEvent returns 0, otherwise the
     * already-added message. Lists of two or more are added without any toast.
     */
    private fun addEventsToCalendar(
        calId: Long,
        confirmedAppointmentsList: ArrayList<AppointmentModel>,
        context: Context
    ) {
        // Captured by the launched coroutine; the check below runs synchronously right after
        // launch, before that coroutine has updated it.
        var eventId: Int = 0
        uiScope.launch {
            for(i in 0 until confirmedAppointmentsList.size) {
                if (confirmedAppointmentsList[i].status.equals("confirmed",true)) {
                    // addEvent returns 0 (inserted), 1 (matching event exists) or -1 (no write
                    // permission), never null, so !! does not throw here.
                    eventId = addEvent(
                        calId = calId,
                        appointModel = confirmedAppointmentsList[i],
                        context = context
                    )!!
                    // Only single-appointment lists get feedback, and it is based on that one
                    // result.
                    if(confirmedAppointmentsList.size==1){
                        if (eventId == 0)
                            Tools.initCustomToast(context, "Event Added!")
                        else
                            Tools.initCustomToast(context, "Event Already Added in your calendar!")
                    }
                }
            }
        }
        // Reached only for an empty list, where the loop does nothing and eventId stays 0, so the
        // user sees "No Event to Add!".
        if (confirmedAppointmentsList.size < 1) {
            if (eventId == 0)
                Tools.initCustomToast(context, "No Event to Add!")
            else
                Tools.initCustomToast(context, "Event Already Added in your calendar!")
        }
    }

    /**
     * Builds one event from the appointment and inserts it with a reminder and an attendee row.
     * The end time is the appointment's endTime, or when that is null or empty, start plus the
     * "slot_period" prefs value (default 15) passed to Tools. Returns -1 without WRITE_CALENDAR, 1
     * when checkForEvent finds a same-titled instance in the window, and 0 after inserting.
     */
    private suspend fun addEvent(
        calId: Long,
        appointModel: AppointmentModel,
        context: Context
    ): Int? {
        return withContext(Dispatchers.IO) {
            val startTime = Tools.getLocalDateTimeInMillis(appointModel.date, appointModel.time)
            val endTimeInMillis: Long
            endTimeInMillis = if (!appointModel.endTime.isNullOrEmpty()) {
                Tools.getLocalDateTimeInMillis(appointModel.date, appointModel.endTime)
            } else {
                Tools.getLocalDateTimeInMillisAddInterval(
                    appointModel.date,
                    appointModel.time,
                    Tools.getGeneralSharedPref(context)
                        .getInt("slot_period", 15)
                )
            }

            // This title is the match key for checkForEvent and getEventId; changing its format
            // stops existing events from being found.
            val title = "Session With " + appointModel.dietitian

            val values = ContentValues()
            values.put(CalendarContract.Events.DTSTART, startTime)
            values.put(CalendarContract.Events.DTEND, endTimeInMillis)
            values.put(CalendarContract.Events.TITLE, title)
            values.put(
                CalendarContract.Events.DESCRIPTION,
                "Session type : " + appointModel.type + "\nNotes : " + appointModel.note
            )
            values.put(CalendarContract.Events.CALENDAR_ID, calId)
            // 1 is the value of CalendarContract.Events.STATUS_CONFIRMED.
            values.put(CalendarContract.Events.STATUS, 1)
            // The calendar provider requires EVENT_TIMEZONE on event inserts; the device's default
            // zone is used.
            values.put(
                CalendarContract.Events.EVENT_TIMEZONE,
                TimeZone.getDefault().id
            )

            val packageManager = context.packageManager
            val selfPermission =
                packageManager.checkPermission(
                    Manifest.permission.WRITE_CALENDAR,
                    context.packageName,

                    )

            if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                return@withContext -1
            } else {
                // Any nonzero count from checkForEvent, including counts above 1, is treated as
                // already added.
                val eventID = checkForEvent(startTime, endTimeInMillis, context, title)

                // Zero means no instance in the window has this title, so a new event is inserted.
                if (eventID == 0) {
                    //CALENDAR ADD EVENT
                    val uri: Uri? = context.contentResolver.insert(
                        CalendarContract.Events.CONTENT_URI,
                        values
                    )

                    //REC_MILLISEC REMINDER SETTINGS
                    val eventID: Long = uri?.getLastPathSegment()!!.toLong()

                    // The reminder row gets 15 in the MINUTES column with METHOD_ALERT, linked by
                    // the id parsed from the insert URI's last path segment.
                    val contentValues = ContentValues()
                    val REC_MILLISEC = 15
                    contentValues.put(
                        CalendarContract.Reminders.MINUTES,
                        REC_MILLISEC
                    )
                    contentValues.put(CalendarContract.Reminders.EVENT_ID, eventID)
                    contentValues.put(
                        CalendarContract.Reminders.METHOD,
                        CalendarContract.Reminders.METHOD_ALERT
                    )
                    contentValues.put(CalendarContract.Reminders.EVENT_ID, eventID)

                    context.contentResolver.insert(
                        CalendarContract.Reminders.CONTENT_URI,
                        contentValues
                    )

                    // The attendee row stores the dietitian as an invited, optional attendee of
                    // the new event.
                    val attendeesValues = ContentValues()

                    attendeesValues.put(
                        CalendarContract.Attendees.ATTENDEE_NAME,
                        appointModel.dietitian
                    ) // Attendee name
                    attendeesValues.put(
                        CalendarContract.Attendees.ATTENDEE_EMAIL,
                        appointModel.userimage
                    ) // Attendee email
                    attendeesValues.put(
                        CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                        CalendarContract.Attendees.RELATIONSHIP_ATTENDEE
                    )
                    attendeesValues.put(
                        CalendarContract.Attendees.ATTENDEE_TYPE,
                        CalendarContract.Attendees.TYPE_OPTIONAL
                    )
                    attendeesValues.put(
                        CalendarContract.Attendees.ATTENDEE_STATUS,
                        CalendarContract.Attendees.ATTENDEE_STATUS_INVITED
                    )
                    attendeesValues.put(CalendarContract.Attendees.EVENT_ID, eventID)

                    context.contentResolver.insert(
                        CalendarContract.Attendees.CONTENT_URI, attendeesValues
                    )
                    Log.d("Event Id", eventID.toString() + "")
                    // 0 tells addEventsToCalendar that a new event was written.
                    return@withContext 0
                } else {
                    return@withContext 1
                }
            }
        }
    }

    /**
     * Counts event instances overlapping startTime..endTimeInMillis whose title equals title,
     * ignoring case. The Instances query is not filtered by calendar, so a match in any calendar
     * counts. Example: two instances titled "session with X" in the window against title "Session
     * With X" return 2.
     */
    private suspend fun checkForEvent(
        startTime: Long,
        endTimeInMillis: Long,
        context: Context,
        title: String
    ): Int? {
        return withContext(Dispatchers.IO) {

            val INSTANCE_PROJECTION = arrayOf(
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.TITLE
            )
            val builder =
                CalendarContract.Instances.CONTENT_URI.buildUpon()
            // The Instances URI takes the begin time then the end time as path segments, so this
            // order must be kept.
            ContentUris.appendId(builder, startTime)
            ContentUris.appendId(builder, endTimeInMillis)
            val cur = context.contentResolver.query(
                builder.build(), INSTANCE_PROJECTION, null, null, null
            )
            var eventFound = 0

            // A null cursor from the query throws here via !!.
            while (cur!!.moveToNext()) {

                val currTitle: String? = cur.getString(2)

                Log.i("Event Found", "Event: " + currTitle)
                // A null title on a row never matches, because the nullable equals returns false
                // when only one side is null.
                if (currTitle.equals(title, true))
                    eventFound++
            }
            cur?.close()
            eventFound
        }
    }

    /**
     * Deletes the event titled "Session With " + name that overlaps a fixed 15-minute window from
     * date and time. Because Instances returns overlapping events, a longer event starting at that
     * time is still found. Without either calendar permission it returns silently and does not
     * request them.
     */
    fun deleteEventFromCalendar(
        context: Context,
        date: String,
        time: String,
        name: String,
        customId: String
    ) {
        uiScope.launch {
            val startTime = Tools.getLocalDateTimeInMillis(date, time)
            val endTimeInMillis =
                Tools.getLocalDateTimeInMillisAddInterval(date, time, 15)
            val title = "Session With " + name
            val packageManager = context.packageManager
            val selfPermission1 =
                packageManager.checkPermission(
                    Manifest.permission.WRITE_CALENDAR,
                    context.packageName,

                    )
            val selfPermission2 =
                packageManager.checkPermission(
                    Manifest.permission.READ_CALENDAR,
                    context.packageName,

                    )
            if (selfPermission1 != PackageManager.PERMISSION_GRANTED || selfPermission2 != PackageManager.PERMISSION_GRANTED)
                return@launch
            // Returns -1 when nothing in the window has the title; otherwise the id of the last
            // matching row.
            val eventID = getEventId(
                startTime = startTime,
                endTimeInMillis = endTimeInMillis,
                context = context,
                title = title
            )
            if (eventID != -1L) {
                deleteEvent(eventID, context)
            }
        }
    }


    /**
     * Finds the event the same way as deleteEventFromCalendar and sets its STATUS to
     * STATUS_CONFIRMED. It exits silently if either calendar permission is missing.
     */
    fun updateEventStatusToDone(
        context: Context,
        date: String,
        time: String,
        name: String,
        customId: String
    ) {
        uiScope.launch {
            val startTime = Tools.getLocalDateTimeInMillis(date, time)
            val endTimeInMillis =
                Tools.getLocalDateTimeInMillisAddInterval(date, time, 15)
            val title = "Session With " + name
            val packageManager = context.packageManager
            val selfPermission1 =
                packageManager.checkPermission(
                    Manifest.permission.WRITE_CALENDAR,
                    context.packageName,

                    )
            val selfPermission2 =
                packageManager.checkPermission(
                    Manifest.permission.READ_CALENDAR,
                    context.packageName,

                    )
            if (selfPermission1 != PackageManager.PERMISSION_GRANTED || selfPermission2 != PackageManager.PERMISSION_GRANTED)
                return@launch
            val eventID = getEventId(
                startTime = startTime,
                endTimeInMillis = endTimeInMillis,
                context = context,
                title = title
            )
            if (eventID != -1L) {
                updateEventToConfirmed(eventID, context)
            }
        }
    }

    /**
     * Updates only when WRITE_CALENDAR is granted; otherwise it does nothing, and the updated row
     * count is discarded.
     */
    private suspend fun updateEventToConfirmed(eventID: Long, context: Context) {
        return withContext(Dispatchers.IO) {
            val values = ContentValues()
            values.put(
                CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED
            )
            val packageManager = context.packageManager
            val selfPermission1 =
                packageManager.checkPermission(
                    Manifest.permission.WRITE_CALENDAR,
                    context.packageName,

                    )
            if (selfPermission1 == PackageManager.PERMISSION_GRANTED) {
                val updateUri: Uri? =
                    ContentUris.withAppendedId(
                        CalendarContract.Events.CONTENT_URI,
                        eventID
                    )
                context.contentResolver.update(updateUri!!, values, null, null)
            }
        }
    }

    /**
     * Deletes by event id with no permission check of its own; both callers check READ and WRITE
     * before reaching it.
     */
    private suspend fun deleteEvent(eventID: Long, context: Context) {
        withContext(Dispatchers.IO) {
            val cr = context.contentResolver
            val deleteUri: Uri? =
                ContentUris.withAppendedId(
                    CalendarContract.Events.CONTENT_URI,
                    eventID
                )
            val rows: Int = cr.delete(deleteUri!!, null, null)
            Log.d("Event Deleted", rows.toString() + " deleted")
        }
    }

    /**
     * Same Instances query as checkForEvent, but returns an id instead of a count. When several
     * rows match, each match overwrites eventId, so the last row in cursor order wins; -1 means no
     * row matched.
     */
    private suspend fun getEventId(
        startTime: Long,
        endTimeInMillis: Long,
        context: Context,
        title: String
    ): Long {
        return withContext(Dispatchers.IO) {

            val INSTANCE_PROJECTION = arrayOf(
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.TITLE
            )
            val builder =
                CalendarContract.Instances.CONTENT_URI.buildUpon()
            ContentUris.appendId(builder, startTime)
            ContentUris.appendId(builder, endTimeInMillis)
            val cur = context.contentResolver.query(
                builder.build(),
                INSTANCE_PROJECTION,
                null,
                null,
                null
            )
            var eventId: Long = -1

            while (cur!!.moveToNext()) {
                val currTitle: String? = cur.getString(2)
                val id_ = cur.getLong(0)
                Log.i("Event Found", "Event: " + currTitle)
                if (currTitle.equals(title, true))
                    eventId = id_
            }
            cur?.close()
            eventId
        }
    }

    /**
     * Lists calendars that can be offered for selection, as id string and display name pairs. If
     * either calendar permission is missing, it asks the Activity for both using requestCode and
     * returns an empty list.
     */
    private suspend fun getCalendar(
        context: Context,
        requestCode: Int
    ): ArrayList<SingleSelectionModel> {
        return withContext(Dispatchers.IO) {
            val projection = arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT
            )

            val contentResolver: ContentResolver = context.contentResolver

            val uri = CalendarContract.Calendars.CONTENT_URI

            val packageManager = context.packageManager
            val selfPermission1 =
                packageManager.checkPermission(
                    Manifest.permission.READ_CALENDAR,
                    context.packageName,
                )
            val selfPermission2 =
                packageManager.checkPermission(
                    Manifest.permission.WRITE_CALENDAR,
                    context.packageName,
                )

            val calendars = ArrayList<SingleSelectionModel>()
            if ((selfPermission1 != PackageManager.PERMISSION_GRANTED) || (selfPermission2 != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(
                    context as Activity, arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    ), requestCode
                )
            } else {
                val cursor: Cursor? = contentResolver.query(
                    uri,
                    projection,
                    null,
                    null,
                    null
                )

                Log.d("Calendar", "Calling")
                while (cursor!!.moveToNext()) {
                    val calendarID: Long = cursor.getLong(0)
                    // Rows with a null display name are skipped before the filter below.
                    val displayName: String = cursor.getString(2) ?: continue
                    val accountName: String? = cursor.getString(1)
                    val ownerName: String? = cursor.getString(3)
                    Log.d("Calendar", "$calendarID $displayName $accountName")
                    // Only display names containing "@" are kept; all others are left out of the
                    // list.
                    if (displayName.contains("@"))
                        calendars.add(SingleSelectionModel(calendarID.toString(), displayName))
                }
                cursor?.close()
                Log.d("Calendars found", calendars.size.toString() + "")
            }
            // Empty when permission was missing or no calendar passed the filter;
            // addEventToGoogleCalendar then adds nothing.
            calendars
        }
    }
}
