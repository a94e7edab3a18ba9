/*
 * Follows a booking from the web page's iCalendar text to the calendar app. addToNativeCalendar is
 * called through the main screen's bridge, CalendarMessageParser reads the text, and an insert
 * intent for the events table is started. The second test drives the parser directly for folded
 * lines, TZID zones, escapes, missing ends and date-only starts.
 */
package com.talsarex.main.plugins

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import calendar.CalendarMessageParser
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId
import java.time.ZonedDateTime

/** A booking the web page sends as iCalendar text is handed to the calendar app. */
@RunWith(RobolectricTestRunner::class)
class BeautyServiceBookingPluginTest {
    @Test
    fun bookingOpensTheCalendarAppWithTheEvent() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val bridge = launchMainActivity().get().webBridge.bridge!!
        // The doubled backslashes keep backslash-n inside the JSON string, which decodes to real
        // line breaks. The escaped comma arrives as backslash-comma for the parser to unescape.
        val ics = "BEGIN:VCALENDAR\\nVERSION:2.0\\nBEGIN:VEVENT\\nSUMMARY:Facial\\\\, 60 min\\nLOCATION:Store 12\\n" +
            "DTSTART:20240522T090000Z\\nDTEND:20240522T100000Z\\nEND:VEVENT\\nEND:VCALENDAR\\n"

        val booked = WebPage.call(bridge, "BeautyServiceBookingPlugin", "addToNativeCalendar", """{"calendarData":"$ics"}""")
        val missing = WebPage.call(bridge, "BeautyServiceBookingPlugin", "addToNativeCalendar", "{}")
        // Holds a calendar but no VEVENT.
        val noEvent = WebPage.call(bridge, "BeautyServiceBookingPlugin", "addToNativeCalendar", """{"calendarData":"BEGIN:VCALENDAR\nEND:VCALENDAR"}""")
        val deadline = System.currentTimeMillis() + 5_000
        // Real sleeps let the answers come in from other threads. The loop waits only for the two
        // calls that carry calendar text.
        while ((booked.resolved.isEmpty() || noEvent.rejected.isEmpty()) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, booked.resolved.size)
        assertTrue(missing.rejected.single(), missing.rejected.single().contains("Missing calendar data"))
        // Text the parser can't read answers the call instead of leaving it open.
        assertEquals(1, noEvent.rejected.size)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("Facial, 60 min", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Store 12", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        // DTSTART and DTEND are UTC instants one hour apart, so the two extras differ by 3,600,000
        // ms.
        assertEquals(1716368400000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1716372000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun parserReadsZonesFoldedLinesAndDatesAndRejectsTextWithoutAnEvent() {
        val parser = CalendarMessageParser()
        // Unfolding drops the line break and one leading space of the continuation line. The
        // second space stays and joins the words into "Make-up lesson".
        val entry = parser.parse(
            "BEGIN:VEVENT\r\nSUMMARY:Make-up\r\n  lesson\r\nDTSTART;TZID=Europe/Paris:20240522T090000\r\nEND:VEVENT",
        )
        assertEquals("Make-up lesson", entry.title)
        // An escaped backslash before an n stays a backslash and an n.
        assertEquals("C:\\new", parser.parse("BEGIN:VEVENT\nSUMMARY:C:\\\\new\nDTSTART:20240522\nEND:VEVENT").title)
        val nine = ZonedDateTime.of(2024, 5, 22, 9, 0, 0, 0, ZoneId.of("Europe/Paris")).toInstant().toEpochMilli()
        // Without an end the appointment ends when it starts.
        assertEquals(nine to nine, entry.beginMillis to entry.endMillis)
        val allDay = parser.parse("BEGIN:VEVENT\nDTSTART:20240522\nEND:VEVENT")
        // A date-only DTSTART is read as midnight in the JVM's default zone, not in UTC.
        assertEquals(ZonedDateTime.of(2024, 5, 22, 0, 0, 0, 0, ZoneId.systemDefault()).toInstant().toEpochMilli(), allDay.beginMillis)
        // Text without a VEVENT makes parse throw.
        assertTrue(runCatching { parser.parse("BEGIN:VCALENDAR\nEND:VCALENDAR") }.isFailure)
    }
}
