/*
 * Holds one camera alarm window read from JSON. toCameraAlarm passes the minute-of-day bounds
 * before the timestamps, which differs from the order the fields are declared in.
 */
package api.cameras

import com.google.gson.annotations.SerializedName

data class ApiCameraAlarm(
    @SerializedName("start")
    private val start: String = "",

    @SerializedName("timestamp_start")
    private val timestampStart: Int = 0,

    @SerializedName("timestamp_end")
    private val timestampEnd: Int = 0,

    @SerializedName("start_minute_in_day")
    private val startMinuteInDay: Int = 0,

    @SerializedName("end_minute_in_day")
    private val endMinuteInDay: Int = 0,
) {
    fun toCameraAlarm(): CameraAlarm {
        return CameraAlarm(
            start,
            startMinuteInDay,
            endMinuteInDay,
            timestampStart,
            timestampEnd
        )
    }
}
