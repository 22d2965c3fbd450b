/*
 * Gson request body for recording an attendance action at a workplace. Workplace, datetime and
 * action are required, while the person, shift, activity, location and vehicle fields are
 * nullable.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiSaveAttendanceActionRequestBody(
    @SerializedName("workplace") private val workplace: String,
    @SerializedName("datetime") private val datetime: String,
    @SerializedName("action") private val action: String,
    @SerializedName("person") private val person: String?,
    @SerializedName("type_shift") private val typeShift: String?,
    @SerializedName("date_shift") private val dateShift: String?,
    @SerializedName("type_activity") private val typeActivity: String?,
    @SerializedName("location") private val location: AttendanceLocation?,
    @SerializedName("vehicle") private val vehicle: String?,
) {
    /**
     * Relabels typeShift, dateShift, typeActivity and vehicle as shiftType, shiftDate,
     * activityType and vehicleId, so log text differs from the JSON keys.
     */
    override fun toString(): String {
        return "ApiSaveAttendanceActionRequestBody(workplace=$workplace, datetime=$datetime, action=$action" +
                ", person=$person, shiftType=$typeShift, shiftDate=$dateShift, activityType=$typeActivity, location=$location" +
                ", vehicleId=$vehicle)"
    }
}
