package app.workplace.persons2

/** Placeholder row shown while the next page loads. */
class LoadingItem(override val id: String) : IdentifiedItem(id)
