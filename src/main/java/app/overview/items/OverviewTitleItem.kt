package app.overview.items

/** Base of the rows of the overview's restaurant list, keyed by id. */
open class OverviewTitleItem(open val id: String)
