/*
 * Maps one numeric weather reading and its unit from JSON to WeatherDetailItem, copying both
 * unchanged, nulls included.
 */
package app.models.weather

import com.lorsano.app.services.weather.model.WeatherUnitIdentifier
import com.google.gson.annotations.SerializedName

data class ApiWeatherDetailItem(
    @SerializedName("value")
    private var value: Double? = null,

    @SerializedName("unit_identifier")
    private var unitIdentifier: WeatherUnitIdentifier? = null,
) {
    fun toDetailItem(): WeatherDetailItem {
        return WeatherDetailItem(
            value,
            unitIdentifier,
        )
    }
}
