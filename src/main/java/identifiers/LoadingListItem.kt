package identifiers

/** A list row standing for a page being loaded. */
class LoadingListItem(override val id: String) : IdWrapper(id)
