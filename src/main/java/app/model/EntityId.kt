/*
 * Holds a string id that subclasses may extend and override.
 */
package app.model

open class EntityId(open val id: String)
