package app.syteza.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date picked in the calendar ("yyyy-MM-dd", optionally followed by a time after a space) as
 * the day the operations list filters on.
 */
fun formatDate(dateTime: String): String = dateTime.substringBefore(" ")

/** True when the picked day ("yyyy-MM-dd") is today. */
fun isToday(date: String): Boolean =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) == date
