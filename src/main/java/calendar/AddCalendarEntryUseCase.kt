package calendar

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

/**
 * Hands a booking to the device's calendar app, which lets the user save it; no calendar
 * permission is needed.
 */
class AddCalendarEntryUseCase(private val context: Context) {

    fun execute(entry: CalendarEntry) {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, entry.title)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, entry.beginMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, entry.endMillis)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, entry.location)
            .putExtra(CalendarContract.Events.DESCRIPTION, entry.description)
            // Started from the application, outside any activity task.
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
