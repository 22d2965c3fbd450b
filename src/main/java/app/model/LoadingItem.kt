package app.model

/** The loading row of a list of [EntityId]s. */
class LoadingItem(override val id: String) : EntityId(id)
