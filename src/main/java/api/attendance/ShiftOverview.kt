/*
 * Holds one day's shift summary for a person as plain data, with times kept as strings, an
 * approval record, and lists of attendance actions, per-workplace hours, absences and refunds.
 * Every property has a default, so an instance can be built with no arguments. Apart from
 * `isLast`, all properties are read-only.
 */
package api.attendance

import com.lorsano.app.services.attendance.model.ActionStatus

/**
 * Nullable `comment` defaults to an empty string, so an explicit null and an omitted value stay
 * distinguishable. The permission flags default to false.
 */
data class ShiftOverview(
    val id: String = "",
    val day: String = "",
    val dayIso: String = "",
    val dayName: String = "",
    val person: String = "",
    val personId: String = "",
    val type: String = "",
    val typeId: String = "",
    val totalTime: String = "",
    val totalAbsence: String = "",
    val totalTimeIn: String = "",
    val totalTimeOut: String = "",
    val breakTime: String = "",
    val totalTimeNight: String = "",
    val approvedInfo: ApprovedInfo = ApprovedInfo(),
    val attendanceActions: List<AttendanceAction> = emptyList(),
    val workplaceHours: List<WorkplaceHour> = emptyList(),
    val comment: String? = "",
    val dayOptions: List<DayOption> = emptyList(),
    val absences: List<Absence> = emptyList(),
    val refunds: List<Refund> = emptyList(),
    val canInsertAttendance: Boolean = false,
    val canInsertAbsence: Boolean = false,
    val canInsertRefund: Boolean = false,
    val locationRequired: Boolean = false
) {
    /**
     * Defaults to not approved. The approver and time default to empty strings but may also be
     * null.
     */
    data class ApprovedInfo(
        val isApproved: Boolean = false,
        val personApproved: String? = "",
        val datetimeApproved: String? = ""
    )
    
    /**
     * `locationData` defaults to a bare `Any()` object, so a non-null value does not mean location
     * data was supplied. `isLast` is a constructor `var`, so setting it later changes `equals` and
     * `hashCode` results.
     */
    data class AttendanceAction(
        val id: String = "",
        val datetime: String = "",
        val unit: String = "",
        val actionId: String = "",
        val time: String = "",
        val date: String = "",
        val actionName: String = "",
        val canDelete: Boolean = false,
        val manual: Boolean = false,
        val person: String = "",
        val constructionName: String = "",
        val constructionId: String = "",
        val status: ActionStatus = ActionStatus.USED,
        val locationData: Any? = Any(), // Can be null
        val activityName: String = "",
        var isLast: Boolean = false
    )
    
    /**
     * Computed in/out totals are stored beside the plain totals as separate strings, and nothing
     * here keeps them consistent.
     */
    data class WorkplaceHour(
        val id: String = "",
        val day: String = "",
        val dayIso: String = "",
        val workplace: String = "",
        val workplaceId: String = "",
        val totalTime: String = "",
        val totalTimeIn: String = "",
        val totalTimeOut: String = "",
        val breakTime: String = "",
        val totalTimeNight: String = "",
        val totalTimeInComputed: String = "",
        val totalTimeOutComputed: String = "",
        val typeActivity: String = "",
        val expenseValue: Double = 0.0
    )
    
    data class DayOption(
        val id: String = "",
        val name: String = ""
    )
    
    /**
     * `isLast` is mutable and affects equality, as in `AttendanceAction`.
     */
    data class Absence(
        val id: String = "",
        val totalTime: String = "",
        val type: String = "",
        val typeId: String = "",
        val personCreated: String = "",
        val typeAbsence: String = "",
        val canDelete: Boolean = false,
        var isLast: Boolean = false
    )
    
    /**
     * `amount` is a nullable string while `value` is a `Double`, and nothing ties the two
     * together.
     */
    data class Refund(
        val id: String = "",
        val day: String = "",
        val construction: String = "",
        val type: String = "",
        val amount: String? = "",
        val value: Double = 0.0,
        val constructionName: String = "",
        val typeName: String = "",
        val unitName: String? = "",
        val personCreated: String = "",
        val isApproved: Boolean = false,
        val personApproved: String? = "",
        val datetimeApproved: String? = "",
        val canBeDeleted: Boolean = false,
        var isLast: Boolean = false
    )
}
