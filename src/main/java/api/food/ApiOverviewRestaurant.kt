/*
 * Maps a Gson-parsed restaurant summary into OverviewRestaurant and turns each nested
 * opening-hours entry into an OpeningHour. Nullable strings become empty in the model, so callers
 * never see null text.
 */
package api.food

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves that default in place.
 */
data class ApiOverviewRestaurant(
    @SerializedName("id") val id: String = "",
    @SerializedName("label") val label: String? = "",
    @SerializedName("place") val place: String? = "",
    @SerializedName("restaurant_name") val restaurantName: String? = "",
    @SerializedName("opening_hours") val openingHours: List<OpeningHours> = listOf(),
    @SerializedName("phone_number") val phoneNumber: String? = "",
    @SerializedName("mobile_url") val mobileUrl: String? = "",
    @SerializedName("desktop_url") val desktopUrl : String? = "",
) {
    /**
     * Opening hours are mapped in the same order as the API list, one OpeningHour per entry, with
     * no sorting or filtering.
     */
    fun toOverviewRestaurant(): OverviewRestaurant {
        return OverviewRestaurant(
            id = id,
            label = label.orEmpty(),
            place = place.orEmpty(),
            restaurantName = restaurantName.orEmpty(),
            openingHours = openingHours.map { it.toModel() },
            phoneNumber = phoneNumber.orEmpty(),
        )
    }

    /**
     * This is a plain class rather than a data class. weekDayLabel and weekDay are non-null and
     * are copied unchanged, while the three nullable strings become empty in toModel.
     */
    class OpeningHours(
        @SerializedName("time_from") val timeFrom: String? = "",
        @SerializedName("week_day_label") val weekDayLabel: String = "",
        @SerializedName("time_to") val timeTo: String? = "",
        @SerializedName("date") val date: String? = "",
        @SerializedName("week_day") val weekDay: Int = 0
    ) {
        fun toModel(): OverviewRestaurant.OpeningHour {
            return OverviewRestaurant.OpeningHour(
                timeFrom = timeFrom.orEmpty(),
                weekDayLabel = weekDayLabel,
                timeTo = timeTo.orEmpty(),
                date = date.orEmpty(),
                weekDay = weekDay
            )
        }
    }
}
