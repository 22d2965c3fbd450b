package com.lorsano.app.utils

import app.common.resource.formatCalendarDate
import app.common.resource.formatDateDotted
import app.common.resource.formatTime
import app.common.resource.parseDateDotted
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.util.Calendar

/** The date as shown to the user, e.g. 05.03.2024. */
fun Calendar.toPrettyDate(): String = formatCalendarDate()

/** Reads a date shown by [toPrettyDate]. */
fun String.fromPrettyDateToLocalDate(): LocalDate = parseDateDotted()

/** The date as shown to the user, or "" without one. */
fun LocalDate?.humanizeOrEmpty(): String = this?.formatDateDotted() ?: ""

/** The time as the server takes it, e.g. 07:30. */
fun LocalTime.humanizeRaw(): String = formatTime()
