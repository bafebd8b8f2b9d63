@file:JvmName("DateUtils")

package app.syteza.core.utils

import java.util.Calendar
import java.util.Date

/** Midnight at the start of this date's day, in the device's time zone. */
fun Date.toDayStart(): Date = Calendar.getInstance().apply {
    time = this@toDayStart
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time
