/*
 * Alarm window given as a start text, start and end minutes within the day, and start and end
 * timestamps.
 */
package api.cameras

data class CameraAlarm(
    val start: String,
    val startMinuteInDay: Int,
    val endMinuteInDay: Int,
    val timestampStart: Int,
    val timestampEnd: Int,
)
