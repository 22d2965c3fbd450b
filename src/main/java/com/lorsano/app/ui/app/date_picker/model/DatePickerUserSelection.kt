/*
 * Pairs a date picker theme with an optional selection identifier, which may be null, as one
 * Serializable value.
 */
package com.lorsano.app.ui.app.date_picker.model

import androidx.annotation.Keep
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.utils.DatePickerTheme
import java.io.Serializable

@Keep
data class DatePickerUserSelection(
    val identifier: DatePickerSelectionIdentifier?,
    val datePickerTheme: DatePickerTheme
) : Serializable
