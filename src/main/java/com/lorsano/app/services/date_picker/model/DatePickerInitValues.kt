/*
 * Holds the date picker's starting state: the current selection, the allowed range, the preset
 * options and optional workplace flags.
 */
package com.lorsano.app.services.date_picker.model

import androidx.annotation.Keep
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

@Keep
data class DatePickerInitValues(
    val selection: Selection,
    val workplace: Workplace?,
    val range: Range,
    val options: List<Option>,
    var showTimeRow: Boolean = true
) : Serializable {

    data class Selection(
        val from: ZonedDateTime,
        val to: ZonedDateTime,
        val identifier: DatePickerSelectionIdentifier?
    ) : Serializable

    data class Workplace(
        val active: Boolean,
        val upToDateData: Boolean
    ) : Serializable

    data class Range(
        val from: ZonedDateTime,
        val to: ZonedDateTime
    ) : Serializable

    data class Option(
        val identifier: DatePickerSelectionIdentifier,
        val label: String
    ) : Serializable
}
