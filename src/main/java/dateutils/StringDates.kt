package dateutils

import app.common.resource.parseIsoDate
import app.common.resource.parseIsoDateTimeZone
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/** An ISO date such as "2025-08-20". */
fun String.toLocalDate(): LocalDate = parseIsoDate()

/** An ISO date-time with its zone offset. */
fun String.toZonedDateTime(): ZonedDateTime = parseIsoDateTimeZone()
