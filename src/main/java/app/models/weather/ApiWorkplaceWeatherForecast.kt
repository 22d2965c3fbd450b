/*
 * Gson-parsed weather forecast for a workplace, turned into the app's WorkplaceWeatherForecast
 * model by calling toModel on the outer object. That call passes serverUrl down to each forecast
 * entry and converts the location without it. Only the icon value is changed on the way; every
 * other field is copied as it came from JSON. All fields are nullable because a JSON value can
 * still be null.
 */
package app.models.weather

import app.util.HashHelper
import com.google.gson.annotations.SerializedName

data class ApiWorkplaceWeatherForecast(
    @SerializedName("id") val id: String? = "",
    @SerializedName("forecast") val forecast: List<ApiWeatherForecast>? = listOf(),
    @SerializedName("location") val location: ApiWorkplaceLocation? = null
) {
    /**
     * A null forecast list stays null rather than becoming empty. Entries keep their order, and
     * each one gets the same serverUrl for building its icon URL.
     */
    fun toModel(
        serverUrl: String
    ): WorkplaceWeatherForecast {
        return WorkplaceWeatherForecast(
            id = id,
            forecast = forecast?.map { it.toModel(serverUrl) },
            location = location?.toModel()
        )
    }

    data class ApiWeatherForecast(
        @SerializedName("id") val id: String? = "",
        @SerializedName("datetime") val datetime: String? = "",
        @SerializedName("time") val time: String? = "",
        @SerializedName("temp") val temp: Int? = 0,
        @SerializedName("icon") val icon: String? = ""
    ) {
        /**
         * The raw icon value and serverUrl are combined by HashHelper.imageUrl, so the model holds
         * an image URL instead of the API's icon value.
         */
        fun toModel(
            serverUrl: String
        ): WorkplaceWeatherForecast.WeatherForecast {
            return WorkplaceWeatherForecast.WeatherForecast(
                id = id,
                datetime = datetime,
                time = time,
                temp = temp,
                icon = HashHelper.imageUrl(serverUrl, icon)
            )
        }
    }

    data class ApiWorkplaceLocation(
        @SerializedName("latitude") val latitude: Double? = 0.0,
        @SerializedName("longitude") val longitude: Double? = 0.0,
        @SerializedName("description") val description: String? = "",
        @SerializedName("label") val label: String? = ""
    ) {
        /**
         * Copies the coordinates and text unchanged. Unlike the forecast conversion, it needs no
         * server URL.
         */
        fun toModel(
        ): WorkplaceWeatherForecast.WorkplaceLocation {
            return WorkplaceWeatherForecast.WorkplaceLocation(
                latitude = latitude,
                longitude = longitude,
                description = description,
                label = label
            )
        }
    }
}
