package app.model.identified

/** The loading row at the end of a paged list of identified entities. */
class LoadingItem(id: String) : IdentifiedEntity(id)
