package com.calrito.base

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.util.Log

import androidx.core.content.ContextCompat

import com.calrito.localDb.sharedPref.SharedPref

import java.util.Calendar
import java.util.TimeZone

/**
 * Puts the user's reminder into the device calendar.
 */
object CalendarHelper {

    /**
     * Adds an event with an on-time alert at the reminder time saved under "hour" and "minutes",
     * repeating weekly on the given days (comma-separated two-letter codes such as "MO,WE"), or
     * once when no day is given. It goes into the first calendar on the device and does nothing
     * without the calendar permissions or a calendar.
     */
    fun addReminderInCalendar(days: String?, note: String) {
        val context = App.get()
        // Both permissions are required because the calendar list is read before the event is
        // written.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
        ) return
        try {
            val resolver = context.contentResolver
            // Uses whichever calendar the provider lists first; with none, no event is added.
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return

            // The date stays today, so a saved time that has already passed today gives a start in
            // the past.
            val start = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, SharedPref.get().get("hour", 0))
                set(Calendar.MINUTE, SharedPref.get().get("minutes", 0))
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, note)
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1)
                if (days.isNullOrBlank()) {
                    // A one-off event lasts 15 minutes: 15 × 60 × 1000 = 900,000 ms after the
                    // start.
                    put(CalendarContract.Events.DTEND, start + 15 * 60 * 1000)
                } else {
                    // Repeating events take a duration instead of an end time.
                    put(CalendarContract.Events.DURATION, "PT15M")
                    // days goes into the rule as given, e.g. "MO,WE" gives
                    // FREQ=WEEKLY;BYDAY=MO,WE.
                    put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;BYDAY=$days")
                }
            }
            // The new event's id is the last segment of the returned URI; without it no reminder
            // is added.
            val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.lastPathSegment?.toLong() ?: return
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                // Zero minutes makes the alert fire at the start time itself.
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
        } catch (e: Exception) {
            // Provider errors are only logged; the caller cannot tell whether the event was added.
            Log.e("CalendarHelper", "addReminderInCalendar: ${e.localizedMessage}")
        }
    }
}
