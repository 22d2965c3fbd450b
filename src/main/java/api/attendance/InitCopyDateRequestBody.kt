/*
 * Gson body holding the start day of an attendance copy; toInitCopyDateParams parses that text
 * into an AttendanceInitCopyDate, or passes null when the day is null.
 */
package api.attendance

import app.common.resource.DateUtils
import com.google.gson.annotations.SerializedName

data class InitCopyDateRequestBody(
    @SerializedName("day_from") val _dayFrom: String? = ""
) {
    fun toInitCopyDateParams(): AttendanceInitCopyDate =
        AttendanceInitCopyDate(_dayFrom?.let { DateUtils.parseIsoDate(it) })
}
