package api.cameras

import com.google.gson.annotations.SerializedName

/**
 * Gson payload holding alarms and records; absent lists default to empty so mapping never sees
 * null.
 */
data class ApiCameraAlarmsRecords(
    @SerializedName("alarms") private val alarms: List<ApiCameraAlarm> = listOf(),
    @SerializedName("records") private val records: List<ApiCameraRecord> = listOf(),
) {
    fun toDomain(): CameraAlarmsRecords {
        return CameraAlarmsRecords(
            alarms = alarms.map { it.toCameraAlarm() },
            records = records.map { it.toDomain() },
        )
    }
}
