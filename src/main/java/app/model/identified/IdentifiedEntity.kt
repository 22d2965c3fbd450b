package app.model.identified

/**
 * Base type that holds an id. Subclasses may override id to supply their own.
 */
open class IdentifiedEntity(open val id: String)
