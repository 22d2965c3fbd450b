/*
 * Gson request body for saving an absence. Every field except person defaults to an empty string,
 * and person is nullable. toString relabels person as personId.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiSaveAbsenceRequestBody(
    @SerializedName("date") private val date: String = "",
    @SerializedName("hours") private val hours: String = "",
    @SerializedName("type_absence") private val typeAbsence: String = "",
    @SerializedName("type_shift") private val typeShift: String = "",
    @SerializedName("person") private val person: String? = null,
) {
    override fun toString(): String {
        return "ApiSaveAbsenceRequestBody(date=$date, hours=$hours, typeAbsence=$typeAbsence, typeShift=$typeShift, personId=$person)"
    }
}
