/*
 * Holds a string id in an open class whose id subclasses may override.
 */
package app.model.ids

open class IdWrapper(open val id: String)
