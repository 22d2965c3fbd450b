/*
 * Open class that subclasses can extend, constructed from a single string id.
 */
package app.identifiers

open class IdentifierWrapper(id: String)
