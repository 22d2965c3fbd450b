/*
 * Describes one record duty as read from JSON: its unit, base and record type, and its warning,
 * complete-to and completed values for date, odometer and operating hours, each kept as a string.
 * It also carries permission flags. toRecordDutyDetail copies every field into RecordDutyDetail,
 * converting the nested warning persons and settling the nullable flags.
 */
package records.duty

import com.lorsano.app.services.records_duties.model.UnitType
import com.google.gson.annotations.SerializedName

data class ApiRecordDutyDetail(
    @SerializedName("id") val id: String,
    @SerializedName("unit_id") val unitId: String,
    @SerializedName("unit_label") val unitLabel: String,
    @SerializedName("unit_type") val unitType: UnitType,
    @SerializedName("base_type") val baseType: String,
    @SerializedName("record_type") val recordType: String?,
    @SerializedName("record_type_label") val recordTypeLabel: String?,
    @SerializedName("datetime") val datetime: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("warning_datetime") val warningDatetime: String?,
    @SerializedName("warning_persons") val warningPersons: List<ApiWarningPerson>,
    @SerializedName("description") val description: String?,
    @SerializedName("complete_to_datetime") val completeToDatetime: String?,
    @SerializedName("completed_datetime") val completedDatetime: String?,
    @SerializedName("extra_fields") val extraFields: List<String>,
    @SerializedName("warning_odometer") val warningOdometer: String?,
    @SerializedName("complete_to_odometer") val completeToOdometer: String?,
    @SerializedName("completed_odometer") val completedOdometer: String?,
    @SerializedName("warning_operating_hours") val warningOperatingHours: String?,
    @SerializedName("complete_to_operating_hours") val completeToOperatingHours: String?,
    @SerializedName("completed_operating_hours") val completedOperatingHours: String?,
    @SerializedName("can_edit") val canEdit: Boolean?,
    @SerializedName("can_complete") val canComplete: Boolean?,
    @SerializedName("can_select_duty_shift") val canSelectDutyShift: Boolean?,
    @SerializedName("duty_shift_construction") val dutyShiftId: String?
) {
    // Arguments are positional, so their order must match RecordDutyDetail's constructor, and
    // swapping two String values would still compile. canEdit and canComplete become false unless
    // they are exactly true, while a missing canSelectDutyShift becomes true. orEmpty covers the
    // case where Gson leaves warningPersons null, since Gson does not enforce Kotlin non-null
    // types.
    fun toRecordDutyDetail(): RecordDutyDetail =
        RecordDutyDetail(
            id,
            unitId,
            unitLabel,
            unitType,
            baseType,
            recordType,
            recordTypeLabel,
            datetime,
            note,
            warningDatetime,
            warningPersons.orEmpty().map { it.toWarningPerson() },
            description,
            completeToDatetime,
            completedDatetime,
            extraFields,
            warningOdometer,
            completeToOdometer,
            completedOdometer,
            warningOperatingHours,
            completeToOperatingHours,
            completedOperatingHours,
            canEdit == true,
            canComplete == true,
            canSelectDutyShift ?: true,
            dutyShiftId
        )


    // JSON shape for one entry of warning_persons, converted one-to-one into a WarningPerson with
    // the same id and label.
    data class ApiWarningPerson(
        @SerializedName("id") val id: String = "",
        @SerializedName("label") val label: String = ""
    ) {
        fun toWarningPerson(): WarningPerson =
            WarningPerson(id, label)
    }
}
