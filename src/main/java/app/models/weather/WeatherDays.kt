/*
 * Daily weather summaries with nullable next and lastDate strings. Each day is a ListItem keyed by
 * its id and holds its temperature, wind and rainfall readings as WeatherDetailItem values.
 */
package app.models.weather

import app.ui.list.ListItem

data class WeatherDays(
    val next: String?, // can be null
    val lastDate: String?, // can be null
    val results: List<WeatherDay>?
) {
    data class WeatherDay(
        override val id: String,
        val datePretty: String?,
        val date: String?,
        val minTemp: WeatherDetailItem?,
        val maxTemp: WeatherDetailItem?,
        val maxWind: WeatherDetailItem?,
        val hourlyRainfall: WeatherDetailItem?,
        val minTempRoom: WeatherDetailItem?,
        val maxTempRoom: WeatherDetailItem?
    ): ListItem(id)
}
