/*
 * Gson fills this from the error body and leaves absent fields null. toModel turns it into the
 * app's error model.
 */
package com.lorsano.app.services.profile.model

import com.google.gson.annotations.SerializedName
import profile.api.SaveOrDeletePlannedAbsenceErrorResponse

/**
 * Error body of a rejected planned-absence save or delete: messages per form field.
 */
data class ApiSaveOrDeletePlannedAbsenceErrorResponse(
    @SerializedName("non_field_errors") val nonFieldErrors: List<String>? = null,
    @SerializedName("date_from") val dateFrom: List<String>? = null,
    @SerializedName("date_to") val dateTo: List<String>? = null,
    @SerializedName("note") val note: List<String>? = null,
    @SerializedName("type_absence") val typeAbsence: List<String>? = null,
    @SerializedName("detail") val detail: String? = null
) {
    /**
     * Missing lists become empty ones, so callers need no null checks, while detail stays
     * nullable. For example, a body with only date_to gives one dateTo message, four empty lists
     * and a null detail.
     */
    fun toModel(): SaveOrDeletePlannedAbsenceErrorResponse =
        SaveOrDeletePlannedAbsenceErrorResponse(
            nonFieldErrors = nonFieldErrors.orEmpty(),
            dateFrom = dateFrom.orEmpty(),
            dateTo = dateTo.orEmpty(),
            note = note.orEmpty(),
            typeAbsence = typeAbsence.orEmpty(),
            detail = detail
        )
}
