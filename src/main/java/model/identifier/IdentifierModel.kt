/*
 * Open base class that holds a string id, which subclasses may override.
 */
package model.identifier

open class IdentifierModel(open val id: String)
