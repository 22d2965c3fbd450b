package app.overview.items

/** Row shown in place of a block that has nothing to show. */
data class OverviewNullItem(override val id: String) : OverviewItem(id)
