package com.lorsano.app.utils

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Calendar

/** The calendar's instant in the calendar's own time zone. */
fun Calendar.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(DateTimeUtils.toInstant(this), ZoneId.of(timeZone.id))
