/*
 * Open base class holding a single string id that subclasses may override.
 */
package app.identity2

open class IdWrapper(open val id: String)
