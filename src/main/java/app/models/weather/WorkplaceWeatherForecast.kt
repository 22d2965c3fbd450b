/*
 * App-side workplace forecast built by ApiWorkplaceWeatherForecast.toModel. Its fields mirror the
 * API shape, except icon, which already holds a full image URL.
 */
package app.models.weather

data class WorkplaceWeatherForecast(
    val id: String?,
    val forecast: List<WeatherForecast>?,
    val location: WorkplaceLocation?
) {
    data class WeatherForecast(
        val id: String?,
        val datetime: String?,
        val time: String?,
        val temp: Int?,
        val icon: String?
    )

    data class WorkplaceLocation(
        val latitude: Double?,
        val longitude: Double?,
        val description: String?,
        val label: String?
    )
}
