/*
 * Receives the current-weather JSON through Gson and turns it into the app's ActualWeather. Each
 * JSON key is bound by its serialized name to a private field. toActualWeather copies the plain
 * strings and converts each nested measurement with that item's own mapper.
 */
package app.models.weather

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, which also gives the class a no-argument constructor for Gson to
 * use.
 */
data class ApiActualWeather(
    @SerializedName("id")
    private var id: String? = null,

    @SerializedName("datetime")
    private var datetime: String? = null,

    @SerializedName("datetime_pretty")
    private var datetimePretty: String? = null,

    @SerializedName("outside_temp")
    private var outsideTemp: ApiWeatherDetailItem? = null,

    @SerializedName("technology_room_temp")
    private var technologyRoomTemp: ApiWeatherDetailItem? = null,

    @SerializedName("technology_room_hum")
    private var technologyRoomHum: ApiWeatherDetailItem? = null,

    @SerializedName("outside_hum")
    private var outsideHum: ApiWeatherDetailItem? = null,

    @SerializedName("pressure")
    private var pressure: ApiWeatherDetailItem? = null,

    @SerializedName("wind_speed")
    private var windSpeed: ApiWeatherDetailItem? = null,

    @SerializedName("wind_dir")
    private var windDir: ApiWeatherDetailItem? = null,

    @SerializedName("wind_gust")
    private var windGust: ApiWeatherDetailItem? = null,

    @SerializedName("uv")
    private var uv: ApiWeatherDetailItem? = null,

    @SerializedName("uvi")
    private var uvi: ApiWeatherDetailTextItem? = null,

    @SerializedName("hourly_rainfall")
    private var hourlyRainfall: ApiWeatherDetailItem? = null,

    @SerializedName("solar_radiation")
    private var solarRadiation: ApiWeatherDetailItem? = null,
) {
    /**
     * Safe calls make a null nested item a null field in the result rather than an exception.
     * Arguments are positional and many share one type, so their order must match the
     * ActualWeather constructor exactly.
     */
    fun toActualWeather(): ActualWeather {
        return ActualWeather(
            id,
            datetime,
            datetimePretty,
            outsideTemp?.toDetailItem(),
            technologyRoomTemp?.toDetailItem(),
            technologyRoomHum?.toDetailItem(),
            outsideHum?.toDetailItem(),
            pressure?.toDetailItem(),
            windSpeed?.toDetailItem(),
            windDir?.toDetailItem(),
            windGust?.toDetailItem(),
            uv?.toDetailItem(),
            uvi?.toDetailTextItem(),
            hourlyRainfall?.toDetailItem(),
            solarRadiation?.toDetailItem(),
        )
    }
}
