package app.overview.items

/** Placeholder row shown while the overview's first load runs. */
data class OverviewInitLoadingItem(override val id: String) : OverviewItem(id)
