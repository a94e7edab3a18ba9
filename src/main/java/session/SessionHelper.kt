package session

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Hands appointments to the device's calendar app. */
class SessionHelper(private val context: Context) {

    /**
     * Opens the calendar's new-event screen filled from the first event of the iCalendar text
     * [ics]: its SUMMARY, DTSTART and DTEND (UTC, e.g. 20240522T090000Z).
     */
    fun openCalendarEvent(ics: String) {
        val fields = ics.lines().mapNotNull { line -> line.split(":", limit = 2).takeIf { it.size == 2 } }
            .asReversed().associate { (key, value) -> key to value }
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, fields["SUMMARY"])
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, fields["DTSTART"]?.let { format.parse(it)?.time })
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fields["DTEND"]?.let { format.parse(it)?.time })
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
