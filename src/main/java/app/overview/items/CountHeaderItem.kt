package app.overview.items

/** Header of the workplace rows with the total number of workplaces. */
data class CountHeaderItem(
    override val id: String,
    var count: Long
) : OverviewItem(id)
