package records.duty

import com.lorsano.app.services.records_duties.model.UnitType

/** A record or duty in the detail form. */
data class RecordDutyDetail(
    val id: String,
    val unitId: String,
    val unitLabel: String,
    val unitType: UnitType,
    val baseType: String,
    val recordType: String?,
    val recordTypeLabel: String?,
    val datetime: String?,
    val note: String?,
    val warningDatetime: String?,
    val warningPersons: List<WarningPerson>,
    val description: String?,
    val completeToDatetime: String?,
    val completedDatetime: String?,
    val extraFields: List<String>,
    val warningOdometer: String?,
    val completeToOdometer: String?,
    val completedOdometer: String?,
    val warningOperatingHours: String?,
    val completeToOperatingHours: String?,
    val completedOperatingHours: String?,
    val canEdit: Boolean,
    val canComplete: Boolean,
    val canSelectDutyShift: Boolean,
    val dutyShiftId: String?,
)

/** A person warned about a duty. */
data class WarningPerson(
    val id: String,
    val label: String,
)

/** A base type of records and duties (record or duty). */
data class RecordDutyBaseType(
    val id: String,
    val label: String,
)

/** Field errors the server returned for a record or duty that was not saved. */
data class RecordDutyDetailErrorResponse(
    val recordType: List<String>,
    val completeToDatetime: List<String>,
    val description: List<String>,
    val completeToOperatingHours: List<String>,
    val completedOperatingHours: List<String>,
    val warningOperatingHours: List<String>,
    val completeToOdometer: List<String>,
    val completedOdometer: List<String>,
    val warningOdometer: List<String>,
)
