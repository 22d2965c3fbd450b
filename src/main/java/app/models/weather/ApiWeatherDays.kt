/*
 * Converts a list of daily weather summaries from JSON into WeatherDays. The outer class passes
 * next and lastDate through as they are and maps each entry in results. Each day maps its minimum
 * and maximum values through ApiWeatherDetailItem.
 */
package app.models.weather

import com.google.gson.annotations.SerializedName

/**
 * String fields default to empty and results defaults to an empty list, so keys absent from the
 * JSON reach WeatherDays as empty values rather than null. An explicit JSON null still becomes
 * null.
 */
data class ApiWeatherDays(
    @SerializedName("next")
    private val next: String? = "",

    @SerializedName("last_date")
    private val lastDate: String? = "",

    @SerializedName("results")
    private val results: List<ApiWeatherDay>? = listOf(),
) {
    /**
     * results is mapped with a safe call, so a null list gives null results.
     */
    fun toWeatherDays(): WeatherDays {
        return WeatherDays(
            next = this.next,
            lastDate = this.lastDate,
            results = this.results?.map { it.toWeatherDay() },
        )
    }

    data class ApiWeatherDay(
        @SerializedName("id")
        private var id: String,

        @SerializedName("date_pretty")
        private var datePretty: String? = null,

        @SerializedName("date")
        private var date: String? = null,

        @SerializedName("min_temp")
        private var minTemp: ApiWeatherDetailItem? = null,

        @SerializedName("max_temp")
        private var maxTemp: ApiWeatherDetailItem? = null,

        @SerializedName("max_wind")
        private var maxWind: ApiWeatherDetailItem? = null,

        @SerializedName("hourly_rainfall")
        private var hourlyRainfall: ApiWeatherDetailItem? = null,

        @SerializedName("min_temp_room")
        private var minTempRoom: ApiWeatherDetailItem? = null,

        @SerializedName("max_temp_room")
        private var maxTempRoom: ApiWeatherDetailItem? = null,
    ) {
        /**
         * Each nested value is converted only when present; id and the date strings are copied as
         * they are.
         */
        fun toWeatherDay(): WeatherDays.WeatherDay {
            return WeatherDays.WeatherDay(
                id = this.id,
                datePretty = this.datePretty,
                date = this.date,
                minTemp = this.minTemp?.toDetailItem(),
                maxTemp = this.maxTemp?.toDetailItem(),
                maxWind = this.maxWind?.toDetailItem(),
                hourlyRainfall = this.hourlyRainfall?.toDetailItem(),
                minTempRoom = this.minTempRoom?.toDetailItem(),
                maxTempRoom = this.maxTempRoom?.toDetailItem(),
            )
        }
    }
}
