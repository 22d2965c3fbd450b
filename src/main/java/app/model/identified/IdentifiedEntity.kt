package app.model.identified

/**
 * Base type that holds an id. Subclasses may override getId to supply their own.
 */
open class IdentifiedEntity(private val id: String) {
    open fun getId(): String {
        return id
    }
}
