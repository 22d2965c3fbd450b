/*
 * Open base class that subclasses can extend, built from one string id.
 */
package app.identifiers

open class IdentifierBase(id: String)
