package app.overview.items

/** Spacer at the start of the trip options block. */
data class PrineVikOptionsEmptySpaceItem(override val id: String) : PrineVikOptionsBaseItem(id)
