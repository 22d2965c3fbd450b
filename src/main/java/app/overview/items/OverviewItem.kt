package app.overview.items

/** Base of the rows of the overview list, keyed by id. */
open class OverviewItem(open val id: String)
