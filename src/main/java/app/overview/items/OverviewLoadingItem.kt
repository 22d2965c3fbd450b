package app.overview.items

/** Loading row shown at the end of the list while a next page loads. */
data class OverviewLoadingItem(override val id: String) : OverviewItem(id)
