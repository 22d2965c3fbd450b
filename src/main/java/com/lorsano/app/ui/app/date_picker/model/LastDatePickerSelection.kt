/*
 * Stores a date range as two epoch-second values under the JSON keys from and to, and converts
 * each to and from ZonedDateTime.
 */
package com.lorsano.app.ui.app.date_picker.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@Keep
data class LastDatePickerSelection(
    @SerializedName("from") private var _from: Long,
    @SerializedName("to") private var _to: Long,
) : Serializable {

    fun setFrom(value: ZonedDateTime) {
        _from = value.toEpochSecond()
    }

    fun setTo(value: ZonedDateTime) {
        _to = value.toEpochSecond()
    }

    /**
     * Reads rebuild the time in the device's current default zone, and setting drops sub-second
     * precision, so 12:00:30.5 reads back as 12:00:30.
     */
    fun getFrom(): ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(_from), ZoneId.systemDefault())

    fun getTo(): ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(_to), ZoneId.systemDefault())
}
