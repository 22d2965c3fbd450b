package app.identity3

/**
 * Base for list items keyed by a string id; subclasses may override id.
 */
open class ItemId(
    open val id: String
)
