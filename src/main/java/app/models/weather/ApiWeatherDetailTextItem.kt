/*
 * Maps one text-valued weather reading and its unit from JSON to WeatherDetailTextItem, copying
 * both unchanged, nulls included.
 */
package app.models.weather

import com.lorsano.app.services.weather.model.WeatherUnitIdentifier
import com.google.gson.annotations.SerializedName

data class ApiWeatherDetailTextItem(
    @SerializedName("value")
    private var value: String? = null,

    @SerializedName("unit_identifier")
    private var unitIdentifier: WeatherUnitIdentifier? = null,
) {
    fun toDetailTextItem(): WeatherDetailTextItem {
        return WeatherDetailTextItem(
            value,
            unitIdentifier,
        )
    }
}
