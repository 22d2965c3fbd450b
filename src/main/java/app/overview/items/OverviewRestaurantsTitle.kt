package app.overview.items

/** Title row of the overview's restaurant list with the number of restaurants. */
data class OverviewRestaurantsTitle(
    override val id: String,
    val count: Long
) : OverviewTitleItem(id)
