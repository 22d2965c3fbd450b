package app.identity2

/** The loading row of a list of [IdWrapper]s. */
class LoadingItem(override val id: String) : IdWrapper(id)
