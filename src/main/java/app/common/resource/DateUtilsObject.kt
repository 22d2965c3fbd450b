/*
 * Gathers the package's date extension functions and its top-level today into one object, so they
 * can be called as DateUtils.x, including from Java. Every member delegates in a single call with
 * no checks or state of its own, so parse failures and formats come from the underlying function.
 * Several members are second names for the same function.
 */
package app.common.resource

import java.util.Calendar
import java.util.GregorianCalendar
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/** The functions of DateUtils.kt in the call form `DateUtils.x(value)`. */
object DateUtils {
    /**
     * The name is qualified with the package because, inside this object, a plain today would
     * resolve to this property and recurse. The getter reads it again on every access.
     */
    val today: LocalDate get() = app.common.resource.today

    fun parseIsoDateTimeMicros(text: String): ZonedDateTime = text.parseIsoDateTimeMicros()
    fun formatIsoDate(date: LocalDate): String = date.formatIsoDate()
    fun formatCalendarDateTimeMinutes(calendar: Calendar): String = calendar.formatCalendarDateTimeMinutes()
    fun formatIsoDateTime(time: ZonedDateTime): String = time.formatIsoDateTime()
    /**
     * The nullable and non-null overloads would share one JVM signature, so this one gets its own
     * JVM name. A null input returns null without formatting.
     */
    @JvmName("formatIsoDateTimeOrNull")
    fun formatIsoDateTime(time: ZonedDateTime?): String? = time?.formatIsoDateTime()
    fun formatIsoDateTimeZoneOffset(time: ZonedDateTime): String = time.formatIsoDateTimeZoneOffset()
    fun formatTime(time: LocalTime): String = time.formatTime()
    fun formatCalendarDate(calendar: Calendar): String = calendar.formatCalendarDate()
    fun formatDateDotted(date: LocalDate): String = date.formatDateDotted()
    fun formatZonedDate(time: ZonedDateTime): String = time.formatZonedDate()
    /**
     * Takes a nullable time but returns a non-null String; what null produces is decided by the
     * formatDateTimeMinutes extension.
     */
    fun formatDateTimeMinutes(time: ZonedDateTime?): String = time.formatDateTimeMinutes()
    fun formatDateTimeDashMinutes(time: ZonedDateTime): String = time.formatDateTimeDashMinutes()
    fun formatDateTimeDashSeconds(time: ZonedDateTime): String = time.formatDateTimeDashSeconds()
    fun formatDateTimePlusSeconds(time: ZonedDateTime): String = time.formatDateTimePlusSeconds()
    fun formatDateTimeSeconds(time: ZonedDateTime): String = time.formatDateTimeSeconds()
    fun parseGregorianDateTimeMinutes(text: String): GregorianCalendar = text.parseGregorianDateTimeMinutes()
    fun parseDateTimeMinutes(text: String): ZonedDateTime = text.parseDateTimeMinutes()
    fun parseGregorianDateTimeSeconds(text: String): GregorianCalendar = text.parseGregorianDateTimeSeconds()
    fun parseDateTimeSeconds(text: String): ZonedDateTime = text.parseDateTimeSeconds()
    fun parseDateDotted(text: String): LocalDate = text.parseDateDotted()
    fun toGregorianCalendar(time: ZonedDateTime): GregorianCalendar = time.toGregorianCalendar2()
    /**
     * toGregorianCalendar and toGregorianCalendar2 both call toGregorianCalendar2, so their
     * results always agree.
     */
    fun toGregorianCalendar2(time: ZonedDateTime): GregorianCalendar = time.toGregorianCalendar2()
    fun parseIsoDate(text: String): LocalDate = text.parseIsoDate()
    fun toCalendar(time: ZonedDateTime): Calendar = time.toCalendar()
    fun parseIsoDateTimeZone(text: String): ZonedDateTime = text.parseIsoDateTimeZone()

    /** Date/time sent as a request parameter. */
    fun formatRequestDate(time: ZonedDateTime): String = time.formatIsoDateTime()
    /**
     * These are one-to-one aliases: formatApiDate for formatIsoDate, formatDisplayDate for
     * formatCalendarDate, formatDateTime for formatIsoDateTimeZoneOffset, and parseCalendar for
     * parseGregorianDateTimeMinutes.
     */
    fun formatApiDate(date: LocalDate): String = date.formatIsoDate()
    fun formatDisplayDate(calendar: Calendar): String = calendar.formatCalendarDate()
    fun formatDateTime(time: ZonedDateTime): String = time.formatIsoDateTimeZoneOffset()
    fun parseCalendar(text: String): GregorianCalendar = text.parseGregorianDateTimeMinutes()
    fun toZonedDateTime(calendar: Calendar): ZonedDateTime = fromCalendar(calendar)
    /**
     * A null calendar returns null; any other calendar goes through the same fromCalendar as
     * toZonedDateTime.
     */
    fun fromGregorianCalendar(calendar: GregorianCalendar?): ZonedDateTime? = calendar?.let { fromCalendar(it) }
}
