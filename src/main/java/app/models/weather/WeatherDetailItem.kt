/*
 * Numeric weather reading paired with its unit; either may be null.
 */
package app.models.weather

import com.lorsano.app.services.weather.model.WeatherUnitIdentifier

data class WeatherDetailItem(
    val value: Double?,
    val unitIdentifier: WeatherUnitIdentifier?
)
