/*
 * Maps chart JSON to WeatherChart and turns each point's time label into a display string.
 */
package app.models.weather

import com.lorsano.app.services.weather.model.WeatherUnitIdentifier
import com.google.gson.annotations.SerializedName
import app.common.resource.DateUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

data class ApiWeatherChart(
    @SerializedName("data")
    private var data: List<ApiWeatherChartData>? = null,

    @SerializedName("unit_identifier")
    private var unitIdentifier: WeatherUnitIdentifier? = null,
) {
    /**
     * A null data list stays null; otherwise each point is converted in order.
     */
    fun toWeatherChart(): WeatherChart {
        return WeatherChart(
            data = data?.map { it.toChartData() },
            unitIdentifier = unitIdentifier,
        )
    }

    data class ApiWeatherChartData(
        @SerializedName("x")
        private val x: String? = "",

        @SerializedName("y")
        private val y: Float? = 0f,
    ) {
        /**
         * A null x stays null, and y passes through unchanged.
         */
        fun toChartData(): WeatherChart.WeatherChartData {
            return WeatherChart.WeatherChartData(
                x = x?.let {
                    // x is parsed as an ISO timestamp and rendered with the pattern dd.M. HH:mm,
                    // using the device's default zone as the formatter's zone. For example, 14:07
                    // on 5 March in that zone becomes 05.3. 14:07.
                    DateUtils.parseIsoDateTimeZone(it)
                        .format(
                            DateTimeFormatter.ofPattern(
                                "dd.M. HH:mm",
                                Locale.US
                            ).withZone(ZoneId.systemDefault())
                        )
                },
                y = y,
            )
        }
    }
}
