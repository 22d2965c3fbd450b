/*
 * Base class that gives each subclass an overridable String id.
 */
package app.common.model2

open class ItemWithId(
    open val id: String
)
