package app.overview.items

/** Base of the rows of the overview's trip options block, keyed by id. */
open class PrineVikOptionsBaseItem(open val id: String)
