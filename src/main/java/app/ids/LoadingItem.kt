package app.ids

/** The row shown while the next page of a list loads. */
class LoadingItem(override val id: String) : IdHolder(id)
