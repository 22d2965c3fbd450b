package app.session

/** Loading row of the records and duties list. */
class LoadingItem(override val id: String) : Identifier(id)
