/*
 * Converts a parsed group detail into SensorGroupDetail, turning nested sensors into Sensor values
 * and the created text into a time in the device's zone.
 */
package app.api.model3

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder

data class ApiSensorGroupDetail(
    @SerializedName("construction_id")
    var constructionId: String = "",
    @SerializedName("weather")
    var weather: String = "",
    @SerializedName("day_time")
    var dayTime: String = "",
    @SerializedName("main_sensor")
    var mainSensor: ApiSensor = ApiSensor(),
    @SerializedName("created")
    var createdDate: String = "",
    @SerializedName("sensors")
    var sensors: List<ApiSensor> = listOf()
) {
    fun toDetail() = SensorGroupDetail(
        constructionId = constructionId,
        weather = weather,
        dayTime = dayTime,
        mainSensor = mainSensor.toSensor(),
        firstDate = ZonedDateTime.parse(
            createdDate,
            DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").toFormatter()
                .withZone(ZoneOffset.UTC)
        ).withZoneSameInstant(ZoneId.systemDefault()),
        sensors = sensors.map { it.toSensor() }.take(6)
    )
}
