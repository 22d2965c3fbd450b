/*
 * Holds the current weather readings for the app, with each measurement as an optional detail item
 * and the UV index as a text item.
 */
package app.models.weather

/**
 * Every field is nullable, so callers must handle a missing reading.
 */
data class ActualWeather(
    val id: String?,
    val datetime: String?,
    val datetimePretty: String?,
    val outsideTemp: WeatherDetailItem?,
    val technologyRoomTemp: WeatherDetailItem?,
    val technologyRoomHum: WeatherDetailItem?,
    val outsideHum: WeatherDetailItem?,
    val pressure: WeatherDetailItem?,
    val windSpeed: WeatherDetailItem?,
    val windDir: WeatherDetailItem?,
    val windGust: WeatherDetailItem?,
    val uv: WeatherDetailItem?,
    val uvi: WeatherDetailTextItem?,
    val hourlyRainfall: WeatherDetailItem?,
    val solarRadiation: WeatherDetailItem?,
)
