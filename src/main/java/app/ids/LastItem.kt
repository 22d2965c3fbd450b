package app.ids

/** The closing row of a paged list: no further page follows. */
class LastItem(override val id: String) : IdHolder(id)
