/*
 * Gson model of a shift-creation response that toCreateShiftParams reduces to the few fields used
 * further on. The totals and comment stay raw nullable strings. Actions, hours, options, absences
 * and refunds are kept as untyped lists.
 */
package api.attendance

import app.common.resource.DateUtils
import com.google.gson.annotations.SerializedName

data class ApiAttendanceCreateNewShiftResponseBody(
    @SerializedName("id") val id: String = "",
    @SerializedName("day") val day: String = "",
    @SerializedName("day_iso") val dayIso: String = "",
    @SerializedName("day_name") val dayName: String = "",
    @SerializedName("person") val person: String = "",
    @SerializedName("person_id") val personId: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("type_id") val typeId: String = "",
    @SerializedName("total_time") val totalTime: String? = "",
    @SerializedName("total_absence") val totalAbsence: String? = "",
    @SerializedName("total_time_in") val totalTimeIn: String? = "",
    @SerializedName("total_time_out") val totalTimeOut: String? = "",
    @SerializedName("break_time") val breakTime: String? = "",
    @SerializedName("total_time_night") val totalTimeNight: String? = "",
    @SerializedName("approved_info") val approvedInfo: ApprovedInfo = ApprovedInfo(),
    @SerializedName("attendance_actions") val attendanceActions: List<Any> = listOf(),
    @SerializedName("workplace_hours") val workplaceHours: List<Any> = listOf(),
    @SerializedName("comment") val comment: String? = "",
    @SerializedName("day_options") val dayOptions: List<Any> = listOf(),
    @SerializedName("absences") val absences: List<Any> = listOf(),
    @SerializedName("refunds") val refunds: List<Any> = listOf()
) {
    /**
     * Passes arguments by position: id, day, dayIso parsed by DateUtils.parseIsoDate, dayName,
     * personId rather than the person name, type and typeId. The totals, approval info, comment
     * and lists are dropped.
     */
    fun toCreateShiftParams(): CreateNewShiftResponseBody =
        CreateNewShiftResponseBody(id, day, DateUtils.parseIsoDate(dayIso), dayName, personId, type, typeId)

    /**
     * Nested "approved_info" object. isApproved defaults to false. The approver and the approval
     * time stay as nullable strings.
     */
    data class ApprovedInfo(
        @SerializedName("is_approved") val isApproved: Boolean = false,
        @SerializedName("person_approved") val personApproved: String? = "",
        @SerializedName("datetime_approved") val datetimeApproved: String? = ""
    )
}
