/*
 * Open base class that holds a string id subclasses may override.
 */
package app.session

open class Identifier(
    open val id: String,
)
