/*
 * Supplies clock-relative date boundaries and the app's fixed string formats for threeten
 * ZonedDateTime, LocalDate and legacy Calendar values. The public boundaries are getters, so each
 * read takes a fresh clock reading in the device's default zone. The formatters and parsers pin
 * Locale.US so digits stay ASCII. Formatters with an override zone render instants in the device
 * zone. Each parser builds a new formatter per call and throws DateTimeParseException on text that
 * does not match its pattern exactly.
 */
package app.common.resource

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

private val startFiveYearsAgo: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    .withHour(0).withMinute(0).withSecond(1).minusYears(5)
private val endOfTomorrow: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    .withHour(23).withMinute(59).withSecond(0).plusDays(1)
private val lateTomorrow: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    .withHour(23).withMinute(59).withSecond(0).plusDays(1)
private val endOneYearAhead: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    .withHour(23).withMinute(59).withSecond(0).plusYears(1)

/**
 * Read from the clock on each access, so a process that lives into the next day sees the new
 * date.
 */
val today: LocalDate get() = LocalDate.now(ZoneId.systemDefault())

/**
 * atStartOfDay picks the first valid time of the day, which is not midnight on a date whose
 * midnight is skipped by a daylight-saving gap.
 */
val startOfToday: ZonedDateTime get() = today.atStartOfDay(ZoneId.systemDefault())
val startOfTomorrow: ZonedDateTime get() = startOfToday.plusDays(1)
val startOfYesterday: ZonedDateTime get() = startOfToday.minusDays(1)

/**
 * DayOfWeek adjusts within the Monday-to-Sunday week, so on Sunday, 14 Jan this goes back six days
 * to Monday, 8 Jan.
 */
val startOfThisWeek: ZonedDateTime get() = startOfToday.with(DayOfWeek.MONDAY)
val startOfThisMonth: ZonedDateTime get() = startOfToday.withDayOfMonth(1)
/**
 * Unlike startOfSevenDaysAgo, this is anchored to Monday, so it is the previous calendar week's
 * start whatever today's weekday is.
 */
val startOfLastWeek: ZonedDateTime get() = startOfThisWeek.minusDays(7)
val startOfSevenDaysAgo: ZonedDateTime get() = startOfToday.minusDays(7)
val startOfThisYear: ZonedDateTime get() = YearMonth.now(ZoneId.systemDefault()).withMonth(1).atDay(1).atStartOfDay(ZoneId.systemDefault())
val startOfNextWeek: ZonedDateTime get() = startOfToday.plusDays(7)

private val lastMonth: YearMonth get() = YearMonth.now(ZoneId.systemDefault()).minusMonths(1)
/**
 * Both month bounds derive from one lastMonth getter, so on 1 January they fall in December of the
 * previous year.
 */
val startOfLastMonth: ZonedDateTime get() = lastMonth.atDay(1).atStartOfDay(ZoneId.systemDefault())
/**
 * This is the start of the last day, e.g. in March it is 00:00 on 28 or 29 February.
 */
val endOfLastMonth: ZonedDateTime get() = lastMonth.atEndOfMonth().atStartOfDay(ZoneId.systemDefault())

// Today at 23:58:00
val endOfToday: ZonedDateTime get() = ZonedDateTime.now(ZoneId.systemDefault())
    .withHour(23).withMinute(58).withSecond(0)
/**
 * Subtracts one day from the 23:58 anchor, keeping the same wall-clock time.
 */
val endOfYesterday: ZonedDateTime get() = endOfToday.minusDays(1)
val endOfLastWeek: ZonedDateTime get() = startOfLastWeek.plusDays(6).withMinute(58)
val startInTenDays: ZonedDateTime get() = startOfToday.plusDays(10)

/**
 * Parses an ISO date/time string, e.g.: 2018-02-12T09:05:00.729700+02:00
 */
fun String.parseIsoDateTimeMicros(): ZonedDateTime {
    // Requires exactly six fraction digits and an offset with a colon, as in the example above.
    val dateTimeParser = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
        .toFormatter().withZone(ZoneId.systemDefault())

    return ZonedDateTime.parse(this, dateTimeParser)
}

/**
 * Formats a date like 2012-02-03
 */
fun LocalDate.formatIsoDate(): String {
    // Locale.US keeps the digits ASCII whatever the device language is.
    return DateTimeFormatter
        .ofPattern("yyyy-MM-dd", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

fun Calendar.formatCalendarDateTimeMinutes(): String {
    // SimpleDateFormat uses the JVM default zone, not the calendar's own zone, so a calendar set
    // to another zone prints device-local time.
    return SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(this.time)
}

/**
 * Formats a date/time like: 2017-12-14T13:24:50.364315+01:00
 */
fun ZonedDateTime.formatIsoDateTime(): String {
    // The override zone converts the instant first, so 12:00Z prints as 13:00:00.000000+01:00 on a
    // device at +01:00.
    return DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Formats a date/time like: 2017-12-14T13:24:50.364315+0100
 */
fun ZonedDateTime.formatIsoDateTimeZoneOffset(): String {
    // Pattern Z prints the offset without a colon, unlike formatIsoDateTime.
    return DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Formats a date/time like: 2017-12-14T13:24:50.364315+01:00
 */
fun formatZonedDateTimeIso(time: ZonedDateTime?): String {
    return DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(time)
}

/**
 * Formats a time like 10:47
 */
fun LocalTime.formatTime(): String {
    return DateTimeFormatter
        .ofPattern("HH:mm", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Formats a date like: 12.12.2012
 */
fun Calendar.formatCalendarDate(): String {
    return SimpleDateFormat("dd.MM.yyyy", Locale.US).format(this.time)
}

/**
 * Formats a date like: 12.12.2012
 */
fun LocalDate.formatDateDotted(): String {
    return DateTimeFormatter
        .ofPattern("dd.MM.yyyy", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}
/**
 * Formats a date like: 12.12.2012
 */
fun ZonedDateTime.formatZonedDate(): String {
    return DateTimeFormatter
        .ofPattern("dd.MM.yyyy", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Formats a date/time like: 31.12.2018 08:00
 */
fun ZonedDateTime?.formatDateTimeMinutes(): String {
    return DateTimeFormatter
        .ofPattern("dd.MM.yyyy HH:mm", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Formats a date/time like: 31.12.2018 - 08:00
 */
fun ZonedDateTime.formatDateTimeDashMinutes(): String {
    return DateTimeFormatter
        .ofPattern("dd.MM.yyyy - HH:mm", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Formats a date/time like: 31.12.2018 - 08:00:59
 */
fun ZonedDateTime.formatDateTimeDashSeconds(): String {
    return DateTimeFormatter
        .ofPattern("dd.MM.yyyy - HH:mm:ss", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}


/**
 * Formats a date/time like: 31.12.2018+08:00:59
 */
fun ZonedDateTime.formatDateTimePlusSeconds(): String {
    return DateTimeFormatter
        .ofPattern("dd.MM.yyyy+HH:mm:ss", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Formats a date/time like: 31.12.2018 08:00:59
 */
fun ZonedDateTime.formatDateTimeSeconds(): String {
    return DateTimeFormatter
        .ofPattern("dd.MM.yyyy HH:mm:ss", Locale.US)
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Joins the year and the month number without padding, e.g. 201811
 */
fun YearMonth.yearMonthKey(): String {
    // Months are not padded, so January 2018 yields 20181 and the key length varies between five
    // and six digits.
    return try {
        "${year}${monthValue}"
    } catch (e: Exception) {
        ""
    }
}

/**
 * Parses a date/time string.
 */
fun String.parseGregorianDateTimeMinutes(): GregorianCalendar {
    val dateTimeParser = DateTimeFormatterBuilder()
        .appendPattern("dd.MM.yyyy HH:mm")
        .toFormatter().withZone(ZoneId.systemDefault())

    // The text carries no offset, so it is read as wall-clock time in the device zone before
    // becoming a GregorianCalendar.
    return DateTimeUtils.toGregorianCalendar(ZonedDateTime.parse(this, dateTimeParser))
}

fun String.parseDateTimeMinutes(): ZonedDateTime {
    val dateTimeParser = DateTimeFormatterBuilder()
        .appendPattern("dd.MM.yyyy HH:mm")
        .toFormatter().withZone(ZoneId.systemDefault())

    return ZonedDateTime.parse(this, dateTimeParser)
}

fun String.parseGregorianDateTimeSeconds(): GregorianCalendar {
    val dateTimeParser = DateTimeFormatterBuilder()
        .appendPattern("dd.MM.yyyy HH:mm:ss")
        .toFormatter().withZone(ZoneId.systemDefault())

    // Same as the minutes variant, but the seconds field is mandatory.
    return DateTimeUtils.toGregorianCalendar(ZonedDateTime.parse(this, dateTimeParser))
}

fun String.parseDateTimeSeconds(): ZonedDateTime {
    val dateTimeParser = DateTimeFormatterBuilder()
        .appendPattern("dd.MM.yyyy HH:mm:ss")
        .toFormatter().withZone(ZoneId.systemDefault())

    return ZonedDateTime.parse(this, dateTimeParser)
}

/**
 * Parses a dotted date where year is a four digit string, e.g. 01.01.2014
 */
fun String.parseDateDotted(): LocalDate {
    // No zone is involved because only a LocalDate is produced.
    val dateParser = DateTimeFormatterBuilder()
        .appendPattern("dd.MM.yyyy")
        .toFormatter()

    return LocalDate.parse(this, dateParser)
}

fun ZonedDateTime.toGregorianCalendar2(): GregorianCalendar {
    // Re-zoning at the same instant makes the calendar's zone always the device default, whatever
    // the receiver's zone was.
    return DateTimeUtils.toGregorianCalendar(ZonedDateTime.ofInstant(this.toInstant(), ZoneId.systemDefault()))
}

/**
 * Parses an ISO date string, e.g.: 2018-02-12
 */
fun String.parseIsoDate(): LocalDate {
    val dateTimeParser = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd")
        .toFormatter().withZone(ZoneId.systemDefault())

    return LocalDate.parse(this, dateTimeParser)
}

fun ZonedDateTime.toCalendar(): Calendar {
    val instance = Calendar.getInstance(TimeZone.getDefault())
    // Epoch millis drop sub-millisecond digits, so .364315 becomes 364 ms.
    instance.timeInMillis = this.toInstant().toEpochMilli()

    return instance
}

/**
 * Parses an ISO date/time string, e.g.: 2017-12-14T13:24:50.364315+0100
 */
fun String.parseIsoDateTimeZone(): ZonedDateTime {
    // Takes offsets like +0100 without a colon, the counterpart of formatIsoDateTimeZoneOffset.
    val dateTimeParser = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
        .toFormatter().withZone(ZoneId.systemDefault())

    return ZonedDateTime.parse(this, dateTimeParser)
}

fun fromEpochMillis(epochMillis: Long): ZonedDateTime {
    // The instant is kept and shown in the device zone.
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
}

fun fromCalendar(calendar: Calendar): ZonedDateTime {
    // Only the calendar's instant is used, and its own time zone is replaced by the device
    // default.
    return fromEpochMillis(calendar.time.time)
}
