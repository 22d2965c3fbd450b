/*
 * Immutable record that pairs a main sensor with its sensor list, first date and context strings.
 */
package app.api.model3

import org.threeten.bp.ZonedDateTime

data class SensorGroupDetail constructor(
  val constructionId: String,
  val weather: String,
  val dayTime: String,
  val mainSensor: Sensor,
  val firstDate: ZonedDateTime,
  val sensors: List<Sensor>
)
