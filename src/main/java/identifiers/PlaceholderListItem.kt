package identifiers

/** The empty row closing a fully loaded list. */
class PlaceholderListItem(override val id: String) : IdWrapper(id)
