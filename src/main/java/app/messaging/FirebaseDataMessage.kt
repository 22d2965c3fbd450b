/*
 * Holds the fields of a data message that Gson reads from snake_case JSON keys. It also turns the
 * UTC timestamp string into a ZonedDateTime.
 */
package app.messaging

import com.google.gson.annotations.SerializedName
import logging.ErrorLog
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

data class FirebaseDataMessage(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("workplace_id") val workplaceId: String = "",
    @SerializedName("type_identifier") val typeIdentifier: String = "",
    @SerializedName("date_time_utc") val _dateTimeUtc: String? = ""
) {
    fun parseDateTimeUtc(): ZonedDateTime {
        try {
            _dateTimeUtc?.let {
                if (_dateTimeUtc.isNotBlank()) {
                    // The pattern needs exactly six fractional-second digits and a numeric offset
                    // such as +0000.
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
                    return ZonedDateTime.parse(_dateTimeUtc, formatter.withZone(ZoneId.of("UTC")))
                }
            }
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
        // This is reached when the string is null or blank, or when parsing fails and the error is
        // logged, so callers always get the current time in the system zone.
        return ZonedDateTime.now(ZoneId.systemDefault());
    }
}
