/*
 * Open base class that holds a string id subclasses may override.
 */
package app.identity

open class Identifier(
    open val id: String,
)
