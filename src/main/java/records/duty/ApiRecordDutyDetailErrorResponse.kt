/*
 * Holds the error messages from a record duty error response, one list of strings per field, under
 * the same JSON keys as the detail fields. toRecordDutyDetailErrors copies the nine lists into
 * RecordDutyDetailErrorResponse.
 */
package records.duty

import com.google.gson.annotations.SerializedName

data class ApiRecordDutyDetailErrorResponse(
    @SerializedName("record_type") val recordType: List<String> = emptyList(),
    @SerializedName("complete_to_datetime") val completeToDatetime: List<String> = emptyList(),
    @SerializedName("description") val description: List<String> = emptyList(),
    @SerializedName("complete_to_operating_hours") val completeToOperatingHours: List<String> = emptyList(),
    @SerializedName("completed_operating_hours") val completedOperatingHours: List<String> = emptyList(),
    @SerializedName("warning_operating_hours") val warningOperatingHours: List<String> = emptyList(),
    @SerializedName("complete_to_odometer") val completeToOdometer: List<String> = emptyList(),
    @SerializedName("completed_odometer") val completedOdometer: List<String> = emptyList(),
    @SerializedName("warning_odometer") val warningOdometer: List<String> = emptyList(),
) {
    /**
     * Order must match the target constructor, because all nine arguments are List<String> and a
     * swap would still compile. Fields absent from the response pass on as empty lists.
     */
    fun toRecordDutyDetailErrors(): RecordDutyDetailErrorResponse =
        RecordDutyDetailErrorResponse(
            recordType,
            completeToDatetime,
            description,
            completeToOperatingHours,
            completedOperatingHours,
            warningOperatingHours,
            completeToOdometer,
            completedOdometer,
            warningOdometer
        )

}
