/*
 * A restaurant entry with a phone number and opening hours, usable as an OverviewTitleItem.
 */
package api.food

import app.overview.items.OverviewTitleItem

data class OverviewRestaurant(
    override val id: String,
    val label: String,
    val place: String,
    val restaurantName: String,
    val openingHours: List<OpeningHour>,
    val phoneNumber: String
) : OverviewTitleItem(id) {

    data class OpeningHour(
        val timeFrom: String,
        val weekDayLabel: String,
        val timeTo: String,
        val date: String,
        val weekDay: Int
    )
}
