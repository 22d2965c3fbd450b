package app.workplace.persons2

/** Marker row closing a list. */
class LastItem(override val id: String) : IdentifiedItem(id)
