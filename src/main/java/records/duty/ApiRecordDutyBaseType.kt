/*
 * Copies an id and label read from JSON into a RecordDutyBaseType.
 */
package records.duty

import com.google.gson.annotations.SerializedName

data class ApiRecordDutyBaseType(
    @SerializedName("id") val id: String = "",
    @SerializedName("label") val label: String = ""
) {
    fun toRecordDutyBaseType(): RecordDutyBaseType =
        RecordDutyBaseType(id, label)
}
