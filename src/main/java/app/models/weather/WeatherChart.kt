/*
 * Chart series of string x labels and float y values, with one unit shared by all points.
 */
package app.models.weather

import com.lorsano.app.services.weather.model.WeatherUnitIdentifier

data class WeatherChart(
    val data: List<WeatherChartData>?,
    val unitIdentifier: WeatherUnitIdentifier?
) {
    data class WeatherChartData(
        val x: String?,
        val y: Float?
    )
}
