package calendar

/**
 * One booked appointment: what, when (epoch milliseconds) and, when given, where and details.
 */
data class CalendarEntry(
    val title: String,
    val beginMillis: Long,
    val endMillis: Long,
    val location: String? = null,
    val description: String? = null,
)
