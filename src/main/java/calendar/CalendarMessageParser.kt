package calendar

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Reads the first event (VEVENT) of the iCalendar text the web app sends for a booking.
 * Times are UTC when they end in "Z", in their TZID zone when one is given, else local; a date
 * without a time starts the day. Throws IllegalArgumentException when the event or its start is
 * missing.
 */
class CalendarMessageParser {

    fun parse(calendarData: String): CalendarEntry {
        // Folded lines (a line break followed by a space or tab) continue the previous line.
        val lines = calendarData.replace(Regex("\r?\n[ \t]"), "").lines()
        val start = lines.indexOfFirst { it.trim() == "BEGIN:VEVENT" }
        require(start >= 0) { "no event in calendar data" }
        val properties = HashMap<String, Pair<Map<String, String>, String>>()
        for (line in lines.drop(start + 1)) {
            if (line.trim() == "END:VEVENT") break
            val colon = line.indexOf(':')
            if (colon < 0) continue
            val nameAndParams = line.substring(0, colon).split(';')
            val params = nameAndParams.drop(1).associate { it.substringBefore('=').uppercase() to it.substringAfter('=') }
            properties.putIfAbsent(nameAndParams[0].uppercase(), params to line.substring(colon + 1).trim())
        }
        val begin = properties["DTSTART"]?.let(::toMillis) ?: throw IllegalArgumentException("event without start")
        // Without an end the appointment ends when it starts.
        val end = properties["DTEND"]?.let(::toMillis) ?: begin
        return CalendarEntry(
            title = properties["SUMMARY"]?.second?.let(::unescape).orEmpty(),
            beginMillis = begin,
            endMillis = end,
            location = properties["LOCATION"]?.second?.let(::unescape),
            description = properties["DESCRIPTION"]?.second?.let(::unescape),
        )
    }

    private fun toMillis(property: Pair<Map<String, String>, String>): Long {
        val (params, value) = property
        val zone = params["TZID"]?.let(ZoneId::of) ?: if (value.endsWith("Z")) ZoneOffset.UTC else ZoneId.systemDefault()
        val time = if (value.length == 8) {
            LocalDate.parse(value, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay()
        } else {
            LocalDateTime.parse(value.removeSuffix("Z"), DATE_TIME)
        }
        return time.atZone(zone).toInstant().toEpochMilli()
    }

    private fun unescape(text: String) =
        Regex("\\\\([\\\\nN,;])").replace(text) { if (it.groupValues[1] == "n" || it.groupValues[1] == "N") "\n" else it.groupValues[1] }

    private companion object {
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")
    }
}
