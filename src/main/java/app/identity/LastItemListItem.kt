package app.identity

/** The closing row of a fully loaded list. */
class LastItemListItem(override val id: String) : Identifier(id)
